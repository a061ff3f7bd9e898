/*
 * Realm success callback that stores the next palette id in shared preferences and then shows a
 * long toast confirming the save.
 */
package color.palettes;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import io.github.mimevik.color_wheel.R;

import io.realm.Realm;

public final class SaveCallback implements Realm.Transaction.OnSuccess {

	public final Context context;
	public final int count;
	public final SharedPreferences prefs;

	public SaveCallback(SharedPreferences token, int count, Context ctx) {
		prefs = token;
		this.count = count;
		context = ctx;
	}

	/// Increments preferences count and displays a toast message.
	@Override
	public final void onSuccess() {
		// Writes count + 1 whatever the preference held before; apply() persists in the
		// background.
		prefs.edit().putInt("ccID", count + 1).apply();
		String notice = context.getString(R.string.saveColorCircleSuccess_str);
		Toast.makeText(context, notice, Toast.LENGTH_LONG).show();
	}

}
