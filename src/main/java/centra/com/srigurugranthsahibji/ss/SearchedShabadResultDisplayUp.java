/*
 * Loads one shabad from a web service and shows its verses in a list whose look is driven by
 * shared preferences. onCreate reads the shabad id and a match text from the intent, then run()
 * queues an OkHttp request; its callback hands the body to karParse on the UI thread, which fills
 * panktiArrayList and only then attaches the adapter. On every bind, RecyclerAdapter reads
 * visibility, colour and size settings afresh, so the menu's font buttons and onResume only need
 * to write preferences and call notifyDataSetChanged. The verse whose Gurmukhi equals the match
 * text gets a one-time shake animation.
 */
package centra.com.srigurugranthsahibji.ss;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.helpers.AppConstants;
import centra.com.srigurugranthsahibji.helpers.PanktiDataClass;
import centra.com.srigurugranthsahibji.settings.PanktiViewSettings;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchedShabadResultDisplayUp extends AppCompatActivity {
	/**
	 * Overwritten by every parsed verse, so after parsing it holds the last verse's page, which
	 * becomes the title.
	 */
	String pageNumber;

	RecyclerAdapter adapter;
	private RecyclerView mRecyclerView;
	ArrayList<PanktiDataClass> panktiArrayList;
	private LinearLayoutManager mLinearLayoutManager;
	SharedPreferences.Editor editor;

	SharedPreferences sharedPreferences;
	/**
	 * Compared with each verse's Gurmukhi text during binding to pick the row that is animated.
	 */
	String contentMatch;
	Intent intent;
	String shabadId;
	Typeface parbhaki, regular;
	View decorView;
	/**
	 * In-memory copy of "fonts_size", kept by the menu between 5 and 35 and written back on each
	 * change.
	 */
	int fontSizeA;

	private static final String TAG = "SSRD";

	String fullData = "";
	boolean isFullScreen = false;
	boolean isScrollRunning = false;
	/**
	 * Armed by the first back press and cleared by a delayed task after 2000 ms.
	 */
	boolean doubleBackToExitPressedOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		panktiArrayList = new ArrayList<>();
		setContentView(R.layout.activity_searched_shabad_result_display_up);
		mRecyclerView = findViewById(R.id.recyclerview);
		mLinearLayoutManager = new LinearLayoutManager(this);
		// Created here but attached to the RecyclerView only in karParse, once verse data exist.
		adapter = new RecyclerAdapter();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = sharedPreferences.edit();

		// parbhaki is applied to the Gurmukhi views and regular to the Latin-script views during
		// binding.
		parbhaki = Typeface.createFromAsset(getAssets(), "fonts/gurbaniakhar_heavy.ttf");
		regular = Typeface.createFromAsset(getAssets(), "fonts/regular.ttf");

		intent = getIntent();
		contentMatch = intent.getStringExtra("contentMatch");
		shabadId = intent.getStringExtra("DATA_OBJECT");

		try {
			// Only queues the request and returns at once; the verses arrive later through the
			// callback.
			run();
		} catch (IOException e) {
			e.printStackTrace();
		}

		makeAllTextsVisibleTrueOnFirstTimeSeen();

		decorView = getWindow().getDecorView();
		// Read after run() returns, which is safe because the callback that parses data is posted
		// to the UI thread and cannot run before onCreate ends.
		fontSizeA = sharedPreferences.getInt("fonts_size", 25);
	}

	@Override
	public void onBackPressed() {
		// With "DoubleToExit2" on, two presses within 2000 ms are needed: the first shows a toast
		// and arms the flag, the second closes with slide_out. With it off, finish() closes at
		// once with slide_down.
		if (sharedPreferences.getBoolean("DoubleToExit2", false)) {
			if (doubleBackToExitPressedOnce) {

				super.onBackPressed();
				overridePendingTransition(R.anim.nothing, R.anim.slide_out);
				return;
			}
			this.doubleBackToExitPressedOnce = true;
			new AppConstants().centralToast(this, "Double tap to exit.\n\tDear User!\t");
			// Disarms the flag so a second press after 2 seconds counts as a new first press.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		} else {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.display_shabad_id, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.fullscreen: {
				hideSystemUI();
				break;
			}
			case R.id.settings: {
				startActivity(new Intent(getApplicationContext(), PanktiViewSettings.class));
				break;
			}
			case R.id.fontminus: {
				// At 5 the size stays 5 and a toast shows, but it is still written and the list
				// refreshed; e.g. 25 becomes 24.
				if (fontSizeA > 5) {
					fontSizeA = fontSizeA - 1;
				} else {
					new AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.");
				}
				// Must be written before notifyDataSetChanged, because binding reads the size from
				// preferences, not from fontSizeA.
				setFontSize(fontSizeA);
				adapter.notifyDataSetChanged();
				break;
			}
			case R.id.fontplus: {
				// Mirror of the minus case with an upper bound of 35; e.g. 35 stays 35 and shows a
				// toast.
				if (fontSizeA < 35) {
					fontSizeA = fontSizeA + 1;
				} else {
					new AppConstants().centralToast(this, "Maximum limit to increase font size has reached.");
				}
				setFontSize(fontSizeA);
				adapter.notifyDataSetChanged();
				break;
			}
			case R.id.liveKirtan: {
				// Starts whatever intent AppConstants builds for that package name.
				startActivity(new AppConstants().packageOnPlayStore(this, "com.centra.livekirtan"));
				break;
			}
			// The action bar's up arrow closes the screen through the overridden finish().
			case android.R.id.home: {
				finish();
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void setFontSize(int fontSizeQ) {
		// commit writes synchronously, so the new size is already stored when the following
		// notifyDataSetChanged rebinds the rows.
		editor.putInt("fonts_size", fontSizeQ).commit();
	}

	void run() throws IOException {
		// The path and id are appended to "kLink" as is, so the stored base must already end with
		// a separator.
		String klink = sharedPreferences.getString("kLink", "");
		klink += "v2/shabads/";

		Log.e(TAG, "run: klink: " + klink);
		// Shown before the request is queued and dismissed in both callbacks, on the UI thread.
		final ProgressDialog progressDialog = new ProgressDialog(SearchedShabadResultDisplayUp.this);
		progressDialog.setMessage("Please wait...");
		progressDialog.show();

		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(klink + shabadId).build();
		// Callbacks run on an OkHttp background thread, so every view or dialog call goes through
		// runOnUiThread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				call.cancel();
				Log.e(TAG, "onFailure: run");
				SearchedShabadResultDisplayUp.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						new AppConstants().centralToast(SearchedShabadResultDisplayUp.this, "Unable to load shabad. Please check your connection.");
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The status code is not checked; an error body also goes to karParse, where a
				// body without "verses" ends in its catch and shows the load toast.
				final String myResponse = response.body().string();

				Log.e(TAG, "onResponse: data" + myResponse);
				SearchedShabadResultDisplayUp.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						Log.e(TAG, "run: data a ;" + myResponse);
						// Parsing runs on the UI thread because it also attaches the adapter and
						// sets the title.
						karParse(myResponse);
					}
				});
			}
		});
	}

	/**
	 * A missing key in any verse throws JSONException and ends the whole parse. Verses added
	 * before it stay in the list, but the adapter is never attached, and the load error is shown.
	 */
	private void karParse(String myResponse) {
		try {
			// Each entry of "verses" must carry pageNo, verse, larivaar, translation (en.bdb,
			// pu.ss, es.sn) and transliteration (english, hindi, ur); the unicode fields are read
			// but only logged.
			JSONObject mainObj = new JSONObject(myResponse);
			JSONArray shabadArray = mainObj.getJSONArray("verses");
			for (int a = 0; a < shabadArray.length(); a++) {
				JSONObject baniJson = shabadArray.getJSONObject(a);

				pageNumber = baniJson.getString("pageNo");
				Log.e(TAG, "karParse: page number : " + pageNumber);
				JSONObject verseJson = baniJson.getJSONObject("verse");
				String panktiGurmukhi = verseJson.getString("gurmukhi");
				String panktiUnicode = verseJson.getString("unicode");

				JSONObject larivaarJson = baniJson.getJSONObject("larivaar");
				String larivarGurmukhi = larivaarJson.getString("gurmukhi");
				String larivarUnicode = larivaarJson.getString("unicode");
				Log.e(TAG, "karParse: larivarGurmukhi and larivarUnicode: " + larivarGurmukhi + "\t" + larivarUnicode);

				JSONObject translationJson = baniJson.getJSONObject("translation");
				JSONObject engTranslationJson = translationJson.getJSONObject("en");
				String engTranslation = engTranslationJson.getString("bdb");
				Log.e(TAG, "karParse: engTranslation : " + engTranslation);

				JSONObject punjabiTransJson = translationJson.getJSONObject("pu");
				JSONObject ssJson = punjabiTransJson.getJSONObject("ss");
				String translationGurmukhi = ssJson.getString("gurmukhi");
				String translationUnicode = ssJson.getString("unicode");

				Log.e(TAG, "onPostExecute: translationGurmukhi is : " + translationGurmukhi + "\t" + translationUnicode);

				JSONObject spanishTransJson = translationJson.getJSONObject("es");

				String spanishTransString = spanishTransJson.getString("sn");
				Log.e(TAG, "onPostExecute: spanishTransString is : " + spanishTransString);

				JSONObject kivenPadhna = baniJson.getJSONObject("transliteration");
				String kivenPadhnaEnglish = kivenPadhna.getString("english");
				String kivenPadhnaHindi = kivenPadhna.getString("hindi");
				String kivenPadhnaUrdu = kivenPadhna.getString("ur");
				Log.e(TAG, "onPostExecute: kivenPadhnaEnglish, kivenPadhnaHindi,kivenPadhnaUrdu  is : " + kivenPadhnaEnglish + "\t" + kivenPadhnaHindi + "\t" + kivenPadhnaUrdu);

				// Arguments are positional, so their order must match the PanktiDataClass
				// constructor; rows are appended and the list is never cleared.
				panktiArrayList.add(new PanktiDataClass(panktiGurmukhi, larivarGurmukhi, kivenPadhnaEnglish, kivenPadhnaHindi, translationGurmukhi, engTranslation, spanishTransString, pageNumber, kivenPadhnaUrdu, "", "", ""));
			}
			// With an empty "verses" array pageNumber is never set and still null, so the title
			// becomes the text "null".
			setTitle("" + pageNumber);

			// Starting at alpha 0 and animating by +1 fades the list in; the layout manager set
			// afterwards lets the RecyclerView lay out its first rows.
			mRecyclerView.setAlpha(0f);
			mRecyclerView.setAdapter(adapter);
			mRecyclerView.animate().alphaBy(1f);
			mRecyclerView.setLayoutManager(mLinearLayoutManager);
		} catch (Exception e) {
			Log.e(TAG, "karParse: exception due to : " + e.toString());
			new AppConstants().centralToast(SearchedShabadResultDisplayUp.this, "Unable to load shabad. Please check your connection.");
		}
	}

	@Override
	public void finish() {
		super.finish();
		// True on every API level above 10, so slide_down is used for every close that goes
		// through finish().
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			overridePendingTransition(R.anim.nothing, R.anim.slide_down);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Rebinding on return makes changes saved in PanktiViewSettings show; before data arrive
		// the list is empty and nothing is bound.
		adapter.notifyDataSetChanged();
	}

	// Writes the default text visibility preferences once, on first launch.
	public void makeAllTextsVisibleTrueOnFirstTimeSeen() {
		// The key defaults to true and is set to false in the same commit, so the defaults below
		// are written only once per install. After that, the getBoolean defaults used in binding
		// only apply to keys never written here, such as "stTextuRDU"; note "ptText" is written
		// true although its bind default is false.
		if (sharedPreferences.getBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", true)) {
			editor.putBoolean("ppgText", true);
			editor.putBoolean("pplText", false);
			editor.putBoolean("ppeText", false);
			editor.putBoolean("pphText", true);
			editor.putBoolean("ptText", true);
			editor.putBoolean("etText", false);
			editor.putBoolean("stText", false);
			editor.putBoolean("otherInformation", false);
			editor.putBoolean("DoubleToExit2", true);
			editor.putBoolean("SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited", false).commit();
			editor.commit();
		}
	}

	/**
	 * Binds panktiArrayList rows, reading every display setting from sharedPreferences on each
	 * bind; the shown flag limits the highlight animation to one play per adapter.
	 */
	class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> implements View.OnClickListener {

		boolean shown = true;
		private LayoutInflater inflater;

		public RecyclerAdapter() {
			inflater = LayoutInflater.from(SearchedShabadResultDisplayUp.this);
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Log.e(TAG, "onCreateViewHolder: ");
			View view = inflater.inflate(R.layout.all_in_onelayout_search, parent, false);
			MyViewHolder holder = new MyViewHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			Log.e(TAG, "onBindViewHolder: postion: " + position);
			// Each text view is shown or removed according to its own preference key, so hidden
			// lines take no space.
			if (sharedPreferences.getBoolean("ppgText", true)) {
				holder.punjabiPankti.setVisibility(View.VISIBLE);
			} else {
				holder.punjabiPankti.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("pplText", false)) {
				holder.larivarPankti.setVisibility(View.VISIBLE);
			} else {
				holder.larivarPankti.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("ppeText", false)) {
				holder.englishPankti.setVisibility(View.VISIBLE);
			} else {
				holder.englishPankti.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("pphText", true)) {
				holder.hindiPankti.setVisibility(View.VISIBLE);
			} else {
				holder.hindiPankti.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("stTextuRDU", false)) {
				holder.urdu.setVisibility(View.VISIBLE);
			} else {
				holder.urdu.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("ptText", false)) {
				holder.punjabiTranslation.setVisibility(View.VISIBLE);
			} else {
				holder.punjabiTranslation.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("etText", false)) {
				holder.englishTranslation.setVisibility(View.VISIBLE);
			} else {
				holder.englishTranslation.setVisibility(View.GONE);
			}
			if (sharedPreferences.getBoolean("stText", false)) {
				holder.spanishTranslation.setVisibility(View.VISIBLE);
			} else {
				holder.spanishTranslation.setVisibility(View.GONE);
			}
			// Both branches hide the same four views, so these stay hidden whatever
			// "otherInformation" holds.
			if (sharedPreferences.getBoolean("otherInformation", true)) {
				holder.writerAkhar.setVisibility(View.GONE);
				holder.writerEnglish.setVisibility(View.GONE);
				holder.pageNo.setVisibility(View.GONE);
				holder.raagEnglish.setVisibility(View.GONE);
			} else {
				holder.writerAkhar.setVisibility(View.GONE);
				holder.writerEnglish.setVisibility(View.GONE);
				holder.pageNo.setVisibility(View.GONE);
				holder.raagEnglish.setVisibility(View.GONE);
			}

			PanktiDataClass panktiDataClass = panktiArrayList.get(position);
			String pp = panktiDataClass.getPunjabiPankti();
			// E.g. if contentMatch equals verse 3's Gurmukhi, the first bind of row 3 plays Tada
			// for 700 ms and clears shown, so scrolling back does not replay it; a null
			// contentMatch never matches.
			if (pp.equals(contentMatch) && shown) {
				try {
					YoYo.with(Techniques.Tada)
							.duration(700)
							.playOn(holder.layout);
					shown = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			holder.punjabiPankti.setText(panktiDataClass.getPunjabiPankti());
			holder.larivarPankti.setText(panktiDataClass.getLarivaarPankti());
			holder.englishPankti.setText(panktiDataClass.getEnglishPankti());
			holder.hindiPankti.setText(panktiDataClass.getHindiPankti());
			// A translation of 4 characters or fewer clears the view's text.
			if (panktiDataClass.getPunjabiTranslation().length() > 4) {
				holder.punjabiTranslation.setText(panktiDataClass.getPunjabiTranslation());

			} else {
				holder.punjabiTranslation.setText("");
			}
			holder.englishTranslation.setText(panktiDataClass.getEnglishTranslation());
			holder.spanishTranslation.setText(panktiDataClass.getSpanishTranslation());

			// Colours come from TC* (text) and BC* (background) keys, falling back to the listed
			// defaults until settings are saved.
			holder.punjabiPankti.setTextColor(sharedPreferences.getInt("TCppg", Color.parseColor("#000839")));
			holder.larivarPankti.setTextColor(sharedPreferences.getInt("TCppl", Color.BLACK));
			holder.englishPankti.setTextColor(sharedPreferences.getInt("TCppe", Color.BLACK));
			holder.hindiPankti.setTextColor(sharedPreferences.getInt("TCpph", Color.parseColor("#2c003e")));
			holder.punjabiTranslation.setTextColor(sharedPreferences.getInt("TCpt", Color.parseColor("#005082")));
			holder.englishTranslation.setTextColor(sharedPreferences.getInt("TCet", Color.BLACK));
			holder.spanishTranslation.setTextColor(sharedPreferences.getInt("TCst", Color.BLACK));

			holder.punjabiPankti.setBackgroundColor(sharedPreferences.getInt("BCppg", Color.WHITE));
			holder.larivarPankti.setBackgroundColor(sharedPreferences.getInt("BCppl", Color.WHITE));
			holder.englishPankti.setBackgroundColor(sharedPreferences.getInt("BCppe", Color.WHITE));
			holder.hindiPankti.setBackgroundColor(sharedPreferences.getInt("BCpph", Color.WHITE));
			holder.punjabiTranslation.setBackgroundColor(sharedPreferences.getInt("BCpt", Color.WHITE));
			holder.englishTranslation.setBackgroundColor(sharedPreferences.getInt("BCet", Color.WHITE));
			holder.spanishTranslation.setBackgroundColor(sharedPreferences.getInt("BCst", Color.WHITE));

			// The page number is prefixed with "Ang : " even though this view is always hidden
			// above.
			holder.pageNo.setText("Ang : " + panktiDataClass.getPageNo());
			holder.urdu.setText(panktiDataClass.getUrdu());
			holder.raagEnglish.setText(panktiDataClass.getRaagEnglish());
			holder.writerAkhar.setText(panktiDataClass.getWriterAkhhr());
			holder.writerEnglish.setText(panktiDataClass.getWriterEnglish());
			holder.writerAkhar.setTypeface(parbhaki);

			holder.punjabiPankti.setTypeface(parbhaki);
			holder.larivarPankti.setTypeface(parbhaki);
			holder.punjabiTranslation.setTypeface(parbhaki);
			holder.englishPankti.setTypeface(regular);
			holder.spanishTranslation.setTypeface(regular);
			holder.englishTranslation.setTypeface(regular);
			holder.pageNo.setTypeface(regular);
			// Read from preferences rather than fontSizeA, so rows use the last committed size.
			int fontS = sharedPreferences.getInt("fonts_size", 25);

			holder.punjabiPankti.setTextSize(fontS);
			holder.larivarPankti.setTextSize(fontS);
			holder.englishPankti.setTextSize(fontS);
			holder.hindiPankti.setTextSize(fontS);
			holder.punjabiTranslation.setTextSize(fontS);
			holder.englishTranslation.setTextSize(fontS);
			holder.larivarPankti.setTextSize(fontS);
			holder.spanishTranslation.setTextSize(fontS);

		}

		@Override
		public int getItemCount() {
			return panktiArrayList.size();
		}

		@Override
		public void onClick(View v) {

		}

		/**
		 * Looks up all row views once; the Urdu field is bound to the view with id shahmukhi.
		 */
		class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
			String typeName;
			TextView punjabiPankti, larivarPankti, englishPankti, hindiPankti, punjabiTranslation, urdu, englishTranslation, spanishTranslation, writerEnglish, writerAkhar, pageNo, raagEnglish;

			LinearLayout layout;

			public MyViewHolder(View itemView) {
				super(itemView);
				// The row container that the match animation plays on.
				layout = itemView.findViewById((R.id.layout));

				punjabiPankti = itemView.findViewById(R.id.punjabiPankti);
				larivarPankti = itemView.findViewById(R.id.larivarPankti);
				englishPankti = itemView.findViewById(R.id.englishPankti);
				hindiPankti = itemView.findViewById(R.id.hindiPankti);
				punjabiTranslation = itemView.findViewById(R.id.punjabiTranslation);
				englishTranslation = itemView.findViewById(R.id.englishTranslation);
				spanishTranslation = itemView.findViewById(R.id.spanishTranslation);

				pageNo = itemView.findViewById(R.id.pageNo);
				urdu = itemView.findViewById(R.id.shahmukhi);
				raagEnglish = itemView.findViewById(R.id.raagEnglish);
				writerAkhar = itemView.findViewById(R.id.writerAkhar);
				writerEnglish = itemView.findViewById(R.id.writerEnglish);
				pageNo = itemView.findViewById(R.id.pageNo);
			}

			@Override
			public void onClick(View v) {
			}
		}
	}

	/**
	 * Full screen here only hides the action bar; status and navigation bars are left unchanged.
	 */
	private void hideSystemUI() {
		getSupportActionBar().hide();
		isFullScreen = true;
	}

	private void showSystemUI() {
		getSupportActionBar().show();
		isFullScreen = false;
	}

	public void toggleHideyBar() {
		// Each available flag is flipped with XOR, so calls alternate between showing and hiding;
		// e.g. flags of 0 on API 18+ become HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE_STICKY, and
		// the next call clears all three.
		int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
		int newUiOptions = uiOptions;
		// True when the sticky bit is already set; it only chooses the log message, not the flags.
		boolean isImmersiveModeEnabled =
				((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
		if (isImmersiveModeEnabled) {
			Log.i(TAG, "Turning immersive mode mode off. ");
		} else {
			Log.i(TAG, "Turning immersive mode mode on.");
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
	}
}
