package start;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.brivelin.tool.radiatormaster.MainActivity;
@RunWith(RobolectricTestRunner.class)
public class DbgTest {
  @Test public void t() throws Exception {
    Host h = Host.launch();
    System.out.println("clock " + SystemClock.uptimeMillis());
    MainActivity a = (MainActivity) h.top();
    MainActivity.startHeatingFor(a);
    for (int i = 0; i < 5; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      System.out.println("clock " + SystemClock.uptimeMillis() + " progress " + MainActivity.getProgress(a) + " step " + MainActivity.getStepTotal(a));
    }
  }
}
