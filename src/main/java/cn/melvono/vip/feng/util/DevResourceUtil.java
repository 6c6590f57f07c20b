/*
 * Looks up the app's resources by type and name, calling getIdentifier each time. It wraps the
 * usual inflate, find, colour, string, drawable and animation calls around those ids. Each
 * getInstance call makes a new wrapper around the given context, and nothing is cached.
 */
package cn.melvono.vip.feng.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Resources of the app looked up by name, so the wall's code needs no R class.
 */
public class DevResourceUtil {
	private final Context context;

	private DevResourceUtil(Context context) {
		this.context = context;
	}

	public static DevResourceUtil getInstance(Context context) {
		return new DevResourceUtil(context);
	}

	private int id(String type, String name) {
		// getIdentifier gives 0 for an unknown name. getColor, getString, getDrawable, inflate and
		// loadAnimation then throw Resources.NotFoundException.
		return DeviceInfo.getResourceId(context, type, name);
	}

	public View inflateLayoutWithParent(Context context, String name, ViewGroup parent, boolean attach) {
		// The id is resolved with the wrapper's own context, while inflation uses the context
		// passed in.
		return LayoutInflater.from(context).inflate(id("layout", name), parent, attach);
	}

	public View findView(View parent, String name) {
		return parent.findViewById(id("id", name));
	}

	public int getColor(String name) {
		return getResources().getColor(id("color", name));
	}

	public String getString(String name) {
		return getResources().getString(id("string", name));
	}

	public Drawable getDrawable(String name) {
		return getResources().getDrawable(id("drawable", name));
	}

	public Animation loadAnimation(Context context, String name) {
		return AnimationUtils.loadAnimation(context, id("anim", name));
	}

	public Resources getResources() {
		return context.getResources();
	}
}
