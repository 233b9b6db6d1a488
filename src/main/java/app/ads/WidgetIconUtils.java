/*
 * Picks replacement launcher icons for installed apps, and also holds small helpers for the
 * "widget" and "wallpaper" shared preferences. loadAppIcon is the main entry point and tries three
 * sources in order. First the fixed package table in resolveIconForPackage, then a
 * component-to-drawable-name map that IconNameLoader fills, then keyword matching on the package
 * name. The keyword step gives each generic icon from availableIcons to at most one app. Along the
 * way it stores the packages matched as calendar, settings, calculator or photos apps in static
 * fields, so which app gets a shared icon depends on call order. The other methods read or write
 * single preference keys, convert dp to pixels, build a wiggle animation and open the uninstall
 * screen.
 */
package app.ads;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.smarttool.iphonelauncher.R;
import device.DeviceChecker;
import icons.IconNameLoader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class WidgetIconUtils {
	/**
	 * Maps a ComponentName.toString() value to a drawable resource name. It stays empty until
	 * loadAppIcon first gets a non-null ComponentName and fills it through IconNameLoader.
	 */
	public static HashMap<String, String> iconNameMap = new HashMap<>();
	/**
	 * These four fields hold the package last matched as the calendar, settings, calculator or
	 * photos app. Each is null until a match, and a later match overwrites an earlier one.
	 */
	public static String calendarPackage;
	public static String settingsPackage;
	public static String calculatorPackage;
	public static String photosPackage;
	// Generic icons not yet handed out; each one is given to a single app only.
	public static HashMap<Integer, Integer> availableIcons;

	public static String describeCaller(Throwable tr) {
		String packageStrip;
		StackTraceElement[] elements = tr.getStackTrace();
		packageStrip = "com.smarttool.iphonelauncher.";
		return elements[1].getMethodName().replace(packageStrip,"") + "() (" + elements[1].getFileName() + ":" + elements[1].getLineNumber() + ')';
	}

	/**
	 * Tests with contains rather than equality, and the first matching branch wins, so any package
	 * holding one of these ids as a substring gets that icon. Returns null when nothing matches or
	 * the drawable fails to load. It never reads or changes availableIcons, so any number of apps
	 * can get these icons.
	 */
	public static Drawable resolveIconForPackage(String packageName, Context context) {
		int iconId;
		if (packageName.contains("com.sec.android.app.shealth")) {
			iconId = R.drawable.health_icon;
		} else if (packageName.contains("com.sec.android.app.sbrowser")) {
			iconId = R.drawable.safari_icon;
		} else if (packageName.contains("com.sec.android.app.popupcalculator") || packageName.contains("com.coloros.calculator")) {
			iconId = R.drawable.calculator_icon;
			// Stores the calculator package even when this method is called directly rather than
			// through loadAppIcon.
			calculatorPackage = packageName;
		} else if (packageName.contains("com.sec.android.app.music") || packageName.contains("com.heytap.music")) {
			iconId = R.drawable.music_icon;
		} else if (packageName.contains("com.google.android.apps.maps")) {
			iconId = R.drawable.google_maps_icon;
		} else if (packageName.contains("com.samsung.android.app.tips")) {
			iconId = R.drawable.ic_tips;
		} else if (packageName.contains("com.sec.android.app.fm")) {
			iconId = R.drawable.ic_radio;
		} else if (isNotesApp(packageName)) {
			iconId = R.drawable.notes_icon;
		} else if (packageName.contains("com.sec.android.app.voicenote")) {
			iconId = R.drawable.voice_memos_icon;
		} else if (packageName.contains("com.android.vending")) {
			iconId = R.drawable.store_icon;
		} else if (packageName.contains("com.google.android.keep")) {
			iconId = R.drawable.keep_icon;
		} else if (packageName.contains("com.google.android.play.games")) {
			iconId = R.drawable.game_icon;
		} else if (packageName.contains("com.google.android.apps.translate")) {
			iconId = R.drawable.translate_icon;
		} else if (packageName.contains("com.google.android.googlequicksearchbox")) {
			iconId = R.drawable.google_icon;
		} else if (packageName.contains("com.android.chrome")) {
			iconId = R.drawable.chrome_icon;
		} else if (packageName.contains("com.google.android.apps.photos")) {
			iconId = R.drawable.google_photos_icon;
		} else if (packageName.contains("com.google.android.youtube")) {
			iconId = R.drawable.youtube_icon;
		} else if (packageName.contains("com.google.android.apps.maps")) {
			iconId = R.drawable.google_maps_icon;
		} else if (packageName.contains("com.facebook.katana") || packageName.contains("com.facebook.lite")) {
			iconId = R.drawable.facebook_icon;
		} else if (packageName.contains("com.whatsapp")) {
			iconId = R.drawable.whatsapp_icon;
		} else if (packageName.contains("com.instagram.android")) {
			iconId = R.drawable.instagram_icon;
		} else if (packageName.contains("com.twitter.android")) {
			iconId = R.drawable.twitter_icon;
		} else if (packageName.contains("com.snapchat.android")) {
			iconId = R.drawable.snapchat_icon;
		} else if (packageName.contains("com.dropbox.android")) {
			iconId = R.drawable.dropbox_icon;
		} else if (packageName.contains("jp.naver.line.android")) {
			iconId = R.drawable.line_icon;
		} else if (packageName.contains("com.viber.voip")) {
			iconId = R.drawable.viber_icon;
		} else if (packageName.contains("flipboard.app")) {
			iconId = R.drawable.flipboard_icon;
		} else if (packageName.contains("com.samsung.android.game.gamehome")) {
			iconId = R.drawable.game_icon;
		} else if (packageName.contains("com.google.android.apps.tachyon")) {
			iconId = R.drawable.ic_facetime;
		} else if (packageName.contains("com.netflix.mediaclient")) {
			iconId = R.drawable.ic_netflix;
		} else if (packageName.contains("com.google.android.apps.podcasts")) {
			iconId = R.drawable.ic_podcasts;
		} else if (packageName.contains("com.facebook.orca") || packageName.contains("com.facebook.mlite")) {
			iconId = R.drawable.ic_messenger;
		} else if (packageName.contains("com.google.android.apps.chromecast.app")) {
			iconId = R.drawable.ic_home;
		} else if (packageName.contains("com.discord")) {
			iconId = R.drawable.ic_discord;
		} else if (packageName.contains("deezer.android.app") || packageName.contains("deezer.android.tv")) {
			iconId = R.drawable.ic_deezer;
		} else if (packageName.contains("com.pinterest")) {
			iconId = R.drawable.ic_pinterest;
		} else if (packageName.contains("com.shazam.android")) {
			iconId = R.drawable.ic_shazam;
		} else if (packageName.contains("com.fusionmedia.investing")) {
			iconId = R.drawable.ic_stocks;
		} else if (packageName.contains("com.google.android.apps.books")) {
			iconId = R.drawable.ic_book;
		} else if (packageName.contains("org.telegram.messenger") || packageName.contains("org.telegram.messenger")) {
			iconId = R.drawable.ic_telegram;
		} else if (packageName.contains("com.google.android.videos")) {
			iconId = R.drawable.ic_google_video;
		} else if (packageName.contains("com.google.android.talk")) {
			iconId = R.drawable.ic_google_talk;
		} else if (packageName.contains("com.google.android.music")) {
			iconId = R.drawable.ic_google_play_music;
		} else if (packageName.contains("com.android.email")) {
			iconId = R.drawable.email_icon;
		} else if (isVoiceRecorder(packageName) && !packageName.equals("com.smarttool.screenrecorder")) {
			iconId = R.drawable.voice_memos_icon;
		} else if (packageName.contains("com.coloros.compass2")) {
			iconId = R.drawable.compass_icon;
		} else {
			// -1 is the no-match value tested below. Real resource ids are positive.
			iconId = -1;
		}
		Drawable icon = null;
		if (iconId != -1) {
			try {
				// Load errors are swallowed, so a bad resource gives null instead of an exception
				// and loadAppIcon goes on to its other lookups.
				icon = androidx.core.content.ContextCompat.getDrawable(context, iconId);
			} catch (Exception ignored) {

			}
		}
		return icon;
	}

	/**
	 * Returns the first drawable found in this order: the fixed table, the name map, then the
	 * keyword rules; it returns null if all three fail. A null componentName skips the name map,
	 * and isFileManager then returns false.
	 */
	public static Drawable loadAppIcon(String packageName, Context c, ComponentName componentName) {
		// Builds the pool on the first call, and again only if the field is set back to null. Each
		// key equals its value, so the map works as a set of ids still free to hand out.
		if (availableIcons == null) {
			availableIcons = new HashMap<>();
			availableIcons.put(R.drawable.call_icon, R.drawable.call_icon);
			availableIcons.put(R.drawable.message_icon, R.drawable.message_icon);
			availableIcons.put(R.drawable.contact_icon, R.drawable.contact_icon);
			availableIcons.put(R.drawable.settings_icon, R.drawable.settings_icon);
			availableIcons.put(R.drawable.photos_icon, R.drawable.photos_icon);
			availableIcons.put(R.drawable.safari_icon, R.drawable.safari_icon);
			availableIcons.put(R.drawable.music_icon, R.drawable.music_icon);
			availableIcons.put(R.drawable.ic_files, R.drawable.ic_files);
			availableIcons.put(R.drawable.calculator_icon, R.drawable.calculator_icon);
			availableIcons.put(R.drawable.camera_icon, R.drawable.camera_icon);
			availableIcons.put(R.drawable.ic_videos, R.drawable.ic_videos);
			availableIcons.put(R.drawable.health_icon, R.drawable.health_icon);
			availableIcons.put(R.drawable.voice_memos_icon, R.drawable.voice_memos_icon);
			availableIcons.put(R.drawable.notes_icon, R.drawable.notes_icon);
			availableIcons.put(R.drawable.clock_icon, R.drawable.clock_icon);
			availableIcons.put(R.drawable.calendar_icon, R.drawable.calendar_icon);
			availableIcons.put(R.drawable.compass_icon, R.drawable.compass_icon);
			availableIcons.put(R.drawable.email_icon, R.drawable.email_icon);
			availableIcons.put(R.drawable.ic_radio, R.drawable.ic_radio);
			availableIcons.put(R.drawable.ic_tips, R.drawable.ic_tips);
			availableIcons.put(R.drawable.ic_weather, R.drawable.ic_weather);

		}
		// The fixed table is checked first and takes nothing from the pool. For example, a
		// calculator package matched there gets calculator_icon even after that pool entry is
		// gone.
		Drawable icon = resolveIconForPackage(packageName, c);
		if (icon != null) {
			return icon;
		}
		int iconId = -1;
		// Loads the map only when a component is given and the map is empty. If the loader adds no
		// entries, it runs again on each later call with a component.
		if (componentName != null && (iconNameMap == null || iconNameMap.size() == 0)) {
			IconNameLoader.load(iconNameMap);
		}
		if (componentName != null) {
			// Keys are ComponentName.toString() values, so the loader's keys have to use that same
			// format for any lookup to hit.
			String iconName = iconNameMap.get(componentName.toString());
			if (iconName != null) {
				// A music_icon hit stores nothing. Each of the other four names stores the package
				// in its field before the drawable is loaded.
				if (!iconName.equals("music_icon")) {
					if (iconName.equals("calendar_icon")) {
						calendarPackage = packageName;
					} else if (iconName.equals("settings_icon")) {
						settingsPackage = packageName;
					} else if (iconName.equals("calculator_icon")) {
						calculatorPackage = packageName;
					} else if (iconName.equals("photos_icon")) {
						photosPackage = packageName;
					}
				}
				// getIdentifier returns 0 for an unknown name, which skips ahead to the keyword
				// rules. Icons found by name are not removed from availableIcons.
				int id = c.getResources().getIdentifier(iconName, "drawable", c.getPackageName());
				if (id > 0) {
					try {
						return androidx.core.content.ContextCompat.getDrawable(c, id);
					} catch (Exception ignored) {
					}
				}
			}
		}
		// The first matching substring wins, so a package containing both "music" and "video" gets
		// music_icon. When a pool-backed branch matches but its icon is already taken, iconId
		// stays -1. No later branch is then tried, and the method returns null.
		if (packageName.contains("com.android.vending")) {
			iconId = R.drawable.store_icon;
		} else if (packageName.toLowerCase().contains("dialer") || packageName.contains("dialtacts")) {
			if (availableIcons.containsKey(R.drawable.call_icon)) {
				iconId = R.drawable.call_icon;
			}
		} else if (packageName.contains("com.android.chrome")) {
			// Chrome and Photos icons are not in the pool, so the remove below does nothing for
			// them and any number of packages can get them.
			iconId = R.drawable.chrome_icon;
		} else if (packageName.contains("com.google.android.apps.photos")) {
			iconId = R.drawable.google_photos_icon;
		} else if (packageName.contains("mms") || packageName.contains("messaging") || packageName.contains("conversations")) {
			if (availableIcons.containsKey(R.drawable.message_icon)) {
				iconId = R.drawable.message_icon;
			}
		} else if (packageName.contains("contacts") || packageName.contains("socialphonebook")) {
			if (availableIcons.containsKey(R.drawable.contact_icon)) {
				iconId = R.drawable.contact_icon;
			}
		} else if (packageName.contains("settings")) {
			// settingsPackage is stored even when the pool icon is taken, so the field ends up
			// holding the last package that contains "settings".
			settingsPackage = packageName;
			if (availableIcons.containsKey(R.drawable.settings_icon)) {
				iconId = R.drawable.settings_icon;
			}
		} else if (packageName.contains("gallery") || packageName.contains("album")) {
			photosPackage = packageName;
			if (availableIcons.containsKey(R.drawable.photos_icon)) {
				iconId = R.drawable.photos_icon;
			}
		} else if (packageName.contains("browser")) {
			if (availableIcons.containsKey(R.drawable.safari_icon)) {
				iconId = R.drawable.safari_icon;
			}
		} else if (packageName.contains("music") || packageName.contains("com.lge.music") || packageName.contains(".player")) {
			if (availableIcons.containsKey(R.drawable.music_icon)) {
				iconId = R.drawable.music_icon;
			}
		} else if (isFileManager(componentName)) {
			if (availableIcons.containsKey(R.drawable.ic_files)) {
				iconId = R.drawable.ic_files;
			}
		} else if (packageName.contains("calculator")) {
			calculatorPackage = packageName;
			if (availableIcons.containsKey(R.drawable.calculator_icon)) {
				iconId = R.drawable.calculator_icon;
			}
		} else if (packageName.contains("camera")) {
			if (availableIcons.containsKey(R.drawable.camera_icon)) {
				iconId = R.drawable.camera_icon;
			}
		} else if (packageName.contains("video") || packageName.contains("com.heytap.yoli")) {
			if (availableIcons.containsKey(R.drawable.ic_videos)) {
				iconId = R.drawable.ic_videos;
			}
		} else if (packageName.contains("health")) {
			if (availableIcons.containsKey(R.drawable.health_icon)) {
				iconId = R.drawable.health_icon;
			}
		} else if (packageName.contains("voice") || packageName.contains("record") && !packageName.contains("screenrecorder")) {
			if (availableIcons.containsKey(R.drawable.voice_memos_icon)) {
				iconId = R.drawable.voice_memos_icon;
			}
		} else if (packageName.contains("memo") || packageName.contains(".note")) {
			if (availableIcons.containsKey(R.drawable.notes_icon)) {
				iconId = R.drawable.notes_icon;
			}
		} else if (packageName.contains("clock")) {
			if (availableIcons.containsKey(R.drawable.clock_icon)) {
				iconId = R.drawable.clock_icon;
			}
		} else if (packageName.contains("calendar")) {
			calendarPackage = packageName;
			if (availableIcons.containsKey(R.drawable.calendar_icon)) {
				iconId = R.drawable.calendar_icon;
			}
		} else if (packageName.contains("compass")) {
			if (availableIcons.containsKey(R.drawable.compass_icon)) {
				iconId = R.drawable.compass_icon;
			}
		} else if (packageName.contains("com.samsung.android.email") || packageName.contains(".email")) {
			if (availableIcons.containsKey(R.drawable.email_icon)) {
				iconId = R.drawable.email_icon;
			}
		} else if (packageName.contains("radio") || packageName.contains("com.sec.android.app.fm") || packageName.contains(".fm")) {
			if (availableIcons.containsKey(R.drawable.ic_radio)) {
				iconId = R.drawable.ic_radio;
			}
		} else if (packageName.contains("tips")) {
			if (availableIcons.containsKey(R.drawable.ic_tips)) {
				iconId = R.drawable.ic_tips;
			}
		} else if (packageName.contains("weather")) {
			if (availableIcons.containsKey(R.drawable.ic_weather)) {
				iconId = R.drawable.ic_weather;
			}
		}
		// The icon is removed before loading, so it counts as used even if getDrawable then fails.
		// For example, the first package containing "camera" takes camera_icon, and a second such
		// package gets null.
		if (iconId != -1) {
			availableIcons.remove(iconId);
			try {
				return androidx.core.content.ContextCompat.getDrawable(c, iconId);
			} catch (Exception ignored) {
			}
		}
		return null;
	}

	/**
	 * Asks the system to show its uninstall confirmation for the package. A failure to start it is
	 * printed, not rethrown.
	 */
	public static void uninstallPackage(Context context, String packageName) {
		try {
			context.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the system display density rather than a Context, and rounds up. For example, 10.2dp at
	 * density 2.0 gives ceil(20.4) = 21 px.
	 */
	public static int dpToPx(float dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) Math.ceil(dp * density);
	}

	/**
	 * Returns zero when the IPHONE_8_STYLE flag is on, and the hot_seat_margin dimension
	 * otherwise.
	 */
	public static int getHotSeatMargin(Context c) {
		if (isIphone8Style(c)) {
			return 0;
		}
		return c.getResources().getDimensionPixelOffset(R.dimen.hot_seat_margin);
	}

	/**
	 * Generic reader for any boolean key in the "widget" file; setWidgetBoolean is its writer.
	 */
	public static boolean getWidgetBoolean(Context context, String key, boolean defValue) {
		SharedPreferences sp = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}
	/**
	 * Compares the component's package by substring. When DeviceChecker.isHuawei is true, only one
	 * package is accepted and the general list is never checked.
	 */
	public static boolean isFileManager(ComponentName componentName) {
		if (componentName == null) return false;
		String packageName = componentName.getPackageName();
		if (DeviceChecker.isHuawei()) {
			return packageName.contains("com.huawei.hidisk");
		}
		return packageName.contains("com.google.android.apps.nbu.files") || packageName.contains("com.sec.android.app.myfiles") || packageName.contains("com.android.documentsui")
				|| packageName.contains("com.mobisystems.files") || packageName.contains("com.mi.android.globalFileexplorer") || packageName.contains("com.asus.filemanager") || packageName.contains("com.coloros.filemanager") || packageName.contains("com.google.android.documentsui");
	}
	/**
	 * Substring match against three fixed package ids. resolveIconForPackage uses it to give out
	 * notes_icon without touching the pool.
	 */
	public static boolean isNotesApp(String packageName) {
		return packageName.contains("com.samsung.android.app.notes") || packageName.contains("com.coloros.note") || packageName.contains("com.example.android.notepad");
	}
	/**
	 * Substring match against two fixed ids. The matching branch in resolveIconForPackage gives
	 * voice_memos_icon outside the pool.
	 */
	public static boolean isVoiceRecorder(String packageName) {
		return packageName.contains("com.coloros.soundrecorder") || packageName.contains("com.android.soundrecorder");
	}
	/**
	 * True from API level 26 onward.
	 */
	public static boolean isOreoOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}
	/**
	 * Both wrappers below call the same check, so they always return the same value.
	 */
	public static boolean supportsOreoFeatures() {
		return isOreoOrNewer();
	}
	public static boolean supportsOreoBackgroundLimits() {
		return isOreoOrNewer();
	}
	/**
	 * Reads GRID_LAYOUT from the "widget" file, the key setGridLayout writes.
	 */
	public static int getGridLayout(Context context, int defValue) {
		SharedPreferences sp = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		return sp.getInt("GRID_LAYOUT", defValue);
	}

	/**
	 * ICON_SIZE is read as a float, so it has to be stored with putFloat; a value of another type
	 * under this key makes getFloat throw.
	 */
	public static float getIconSize(Context c, float defaultValue) {
		SharedPreferences sp = c.getSharedPreferences("widget", Context.MODE_PRIVATE);
		return sp.getFloat("ICON_SIZE", defaultValue);
	}

	/**
	 * Gives 30 when the key has never been written.
	 */
	public static int getWeatherRefreshMinutes(Context c) {
		SharedPreferences sp = c.getSharedPreferences("widget", Context.MODE_PRIVATE);
		return sp.getInt("WEATHER_REFRESH", 30);
	}

	/**
	 * Gives 0 when unset. The stored int is passed back unchanged.
	 */
	public static int getWeatherUnit(Context c) {
		SharedPreferences sp = c.getSharedPreferences("widget", Context.MODE_PRIVATE);
		return sp.getInt("WEATHER_UNIT", 0);
	}

	public static boolean isIphone8Style(Context context) {
		SharedPreferences sp = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		return sp.getBoolean("IPHONE_8_STYLE", false);
	}
	/**
	 * Rocks the view between -2 and 2 degrees, 150 ms per sweep, reversing forever. The caller has
	 * to start the animator and later cancel it, since an INFINITE repeat never ends on its own.
	 */
	public static ObjectAnimator createRotationAnimator(View appChild) {
		AccelerateInterpolator interpolator = new AccelerateInterpolator();
		ObjectAnimator rotation = ObjectAnimator.ofFloat(appChild, "rotation", -2f, 2f);
		rotation.setRepeatCount(ObjectAnimator.INFINITE);
		rotation.setDuration(150);
		rotation.setInterpolator(interpolator);
		rotation.setRepeatMode(ObjectAnimator.REVERSE);
		return rotation;
	}
	/**
	 * Gives the stored wallpaper resource name, or "w10" when none is saved.
	 */
	public static String getWallpaperName(Context c) {
		SharedPreferences sp = c.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
		return sp.getString("wallpaper", "w10");
	}
	/**
	 * Same key and default as getWallpaperName, but turned into a drawable id. An unknown name
	 * makes getIdentifier return 0, which falls back to w1.
	 */
	public static int getWallpaperResId(Context c) {
		SharedPreferences sp = c.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
		String wallPaperName = sp.getString("wallpaper", "w10");
		int resId = c.getResources().getIdentifier(wallPaperName, "drawable", c.getPackageName());
		if (resId <= 0) {
			resId = R.drawable.w1;
		}
		return resId;
	}
	/**
	 * Reads the JSON list written by saveWidgetIds and returns a new list on each call. Malformed
	 * JSON makes Gson throw.
	 */
	public static ArrayList<Integer> getWidgetIds(Context context) {
		SharedPreferences sp = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		String jsonString = sp.getString("widgets_key", null);
		// The anonymous TypeToken subclass keeps the generic type, so Gson builds Integer elements
		// instead of the Doubles it uses for untyped numbers.
		java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {
		}.getType();
		ArrayList<Integer> widgetIds = null;
		if (jsonString != null) {
			widgetIds = new com.google.gson.Gson().fromJson(jsonString, type);
		}
		// A missing key, JSON null or an empty list all give the default order 1, 3, 2, 5, 4. So
		// saving [] reads back as these defaults.
		if (widgetIds == null || widgetIds.size() == 0) {
			widgetIds = new ArrayList<>();
			widgetIds.add(1);
			widgetIds.add(3);
			widgetIds.add(2);
			widgetIds.add(5);
			widgetIds.add(4);
		}
		return widgetIds;
	}

	/**
	 * apply writes to disk in the background, but SharedPreferences updates its in-memory copy at
	 * once, so a getWidgetIds call right after sees the new list.
	 */
	public static void saveWidgetIds(Context context, ArrayList<Integer> wids) {
		Type type = new com.google.gson.reflect.TypeToken<ArrayList<Integer>>() {}.getType();
		String listJson = new com.google.gson.Gson().toJson(wids, type);
		SharedPreferences prefs = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = prefs.edit();
		e.putString("widgets_key", listJson);
		e.apply();
	}
	/**
	 * Writes any boolean key in the "widget" file, the one getWidgetBoolean reads.
	 */
	public static void setWidgetBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putBoolean(key, value);
		e.apply();
	}
	/**
	 * Stores the value under GRID_LAYOUT, the key getGridLayout reads.
	 */
	public static void setGridLayout(Context context, int value) {
		SharedPreferences sp = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = sp.edit();
		e.putInt("GRID_LAYOUT", value);
		e.apply();
	}
}
