/*
 * Opens ScoreDetailActivity for a wall entry when the list selection changes, passing the DevAdsVo
 * as the serializable extra "ad". The entry comes from ScoreWallActivity's static lists, chosen by
 * app_class: 0 for all ads, 1 for apps, 2 for games.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.melvono.vip.feng.ui.ScoreDetailActivity;
import cn.melvono.vip.feng.ui.ScoreWallActivity;
import cn.melvono.vip.feng.ui.view.ScrollWallContent;
import cn.melvono.vip.feng.vo.DevAdsVo;

public class ScrollWallItemSelectListener implements AdapterView.OnItemSelectedListener {
	final ScrollWallContent scrollWallContent;

	public ScrollWallItemSelectListener(ScrollWallContent scrollWallContent) {
		this.scrollWallContent = scrollWallContent;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// For any other app_class, adVo stays null and the activity is still started with a null
		// "ad" extra. position must lie within the chosen list.
		DevAdsVo adVo = null;
		switch (scrollWallContent.app_class) {
		case 0:
			adVo = (DevAdsVo) ScoreWallActivity.ad_list.get(position);
			break;
		case 1:
			adVo = (DevAdsVo) ScoreWallActivity.ad_app_list.get(position);
			break;
		case 2:
			adVo = (DevAdsVo) ScoreWallActivity.ad_game_list.get(position);
			break;
		default:
			break;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("ad", adVo);
		Intent detailIntent = new Intent(scrollWallContent.context,
				ScoreDetailActivity.class);
		detailIntent.putExtras(bundle);
		scrollWallContent.context.startActivity(detailIntent);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
