/*
 * Gathers the app's shared preference keys, user-facing titles and fixed texts, and pairs them
 * with small helpers that work from a passed-in Context: toasts, store and share intents, package,
 * network, lock and volume checks, random picks and date formatting. Static members can be used
 * without an instance, but the instance methods need an AppConstants object. Of those,
 * checkConnection writes the fields connectivityManager and info, and parseHukamnamaByType writes
 * listLine and stringOfHukamanama. parseHukamnamaByType cuts one tagged section out of a text,
 * hands it to XmlPullParserHandler and joins the parsed lines. santhya and urlImg return
 * hard-coded data, and ct styles its toast through the inner TypefaceSpan.
 */
package centra.com.srigurugranthsahibji.helpers;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import centra.com.srigurugranthsahibji.R;
import centra.com.srigurugranthsahibji.wah.parser.Gurmukhi;
import centra.com.srigurugranthsahibji.wah.parser.XmlPullParserHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import okhttp3.internal.Util;

/**
 * No constructor is declared, so the default public no-argument one is used. Instance methods run
 * on whatever object the caller creates, and the fields they write belong to that object alone.
 * Every static final String or int below that is set from a literal is a compile-time constant, so
 * Java copies its value into each class that reads it. A changed value therefore only reaches a
 * caller once that caller is recompiled.
 */
public class AppConstants  {
    /**
     * Preference key for the paid-user flag. Readers and writers must use this same constant so
     * that they address one stored entry.
     */
    public static final String PRO_USER = "proUser";
    /**
     * Holds exactly the same key string as PRO_USER. A value stored under either constant is read
     * back under the other, because the preference store sees only the string and not the
     * constant's name.
     */
    public static final String REMOVE_ADS = "proUser";
    /**
     * Plain display name, kept apart from the store address and the package id below.
     */
    public final static String APP_NAME = "Akhand path app";
    /**
     * The full store web address of an app; its id part is the same text as APP_PACKAGE_NAME
     * further down. Use this constant where a ready link is needed, and APP_PACKAGE_NAME where
     * only the id is wanted, as in smartlyOpenPackage.
     */
    public final static String APP_PACKAGE = "https://play.google.com/store/apps/details?id=allindiaradio_.com.sriakhandpath";

    /**
     * Declared as a boxed Boolean rather than a primitive boolean, so a test such as if (IS_ADMIN)
     * unboxes it first. Because it is final and false, such a branch never runs.
     */
    public static final Boolean IS_ADMIN = false;
    /**
     * Database file name and schema version; DB_VERSION is an int constant, so code that reads it
     * gets the literal 5 built in when that code is compiled.
     */
    public final static String DB_NAME = "ApplicationNew1.db";
    public static final int DB_VERSION = 5;
       public final static String XP = "sikhnet";
    public final static String HUKAMANAMA_STRING = "hukamnamaString";
    public static final String TIMES_OPENED = "howManyTimesStationsOpeend";
    public static final long TARGET_TIME = 1693159915490L;

    /**
     * Public, static and not final, so any class can assign it at run time and every other reader
     * in the same process sees the new value. It returns to false only when the process starts
     * again.
     */
    public static boolean ADI = false;


     /**
      * Mutable static that starts as "en" each time the process starts. Whatever is assigned later
      * lasts only in memory unless other code stores it elsewhere.
      */
     public static String Language = "en";
    /**
     * Preference keys for the reading font size, with a separate key for Hindi text so the two
     * sizes are stored and changed independently.
     */
    public static final String FONT_SIZE = "fonts_size";
    public static final String FONT_SIZE_HINDI = "fonts_size_HINDI";
    public static final String NO_ADS = "no_ads";
    public static final String DEFAULT_SCROLL_SPEED = "scrollSpeed";
    public static final String BACKGROUND_COLOR = "background_color_sggs";
    public static final String TEXT_COLOR = "text_color";
    /**
     * Both first-launch keys are long, distinct strings; the _Amrit variant appends "Amrit" to the
     * same text, so each screen keeps its own first-launch flag and clearing one leaves the other
     * untouched.
     */
    public static final String FIRST_TIME_LAUNCHED = "SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommited";
    public static final String FIRST_TIME_LAUNCHED_Amrit = "SoThatAllTextsPanktiAreVisibleOnFirstLaunchAndafterwardsFalseCommitedAmrit";
    public static final String LAST_OPENED_ANG = "LASTOPENED";
    public static final String TAGS_COLLECTION_INSERTED = "TAGS_COLLECRTON";
    /**
     * This value and the next read as messages rather than short keys. Whatever code reads them
     * gets the sentence text exactly as written here.
     */
    public static final String TEXT_COLOR_DEFAULTS = "text color set to defaults.";
    public static final String BACKGROUND_DEFAULTS = "background color to defulat color";
    public static final String TAG_NAME_ = "TAGnAME";
    /**
     * The only key in this block that is not static. It can be reached only through an
     * AppConstants instance, such as new AppConstants().IS_STREAM_CLICKED, and not through the
     * class name.
     */
    public final String IS_STREAM_CLICKED = "isStreamClicked";
    public static final String TID = "TIDIS";
    public static final String ACTIVE_ANG = "activieAngAndBookmark";
    public static final String PANKTI_SHARING = "sharePanktiButtons";
    public static final String PANKTI_AMRIT_ENGLISH_TRANS_COLOR = "colorETcoolo";
    public static final String PANKTI_AMRIT_ENGLISH_COLOR = "Pankti EnglishColor";
    public static final String PANKTI_AMRIT_COLOR = "Pankti GurmukhiColor";
    public static final String PANKTI_HINDI_AMRIT_COLOR = "colorHcolor";
    /**
     * The keys ending in _BC, or with "1" at the end of their value, are a background-colour set
     * that parallels the text-colour keys just above. For example, PANKTI_AMRIT_COLOR is "Pankti
     * GurmukhiColor" and PANKTI_AMRIT_BC is "Pankti GurmukhiColor1", so the two colours never
     * overwrite each other.
     */
    public static final String ACTIVE_ANG_AMRIT_BC = "angInfobackColor1";
    public static final String PANKTI_AMRIT_BC = "Pankti GurmukhiColor1";
    public static final String PANKTI_AMRIT_ENGLISH_BC = "Pankti EnglishColor1";
    public static final String PANKTI_AMRIT_ENGLISH_TRANS_BC = "Pankti Eng TranslationColor1";
    public static final String PANKTI_HINDI_AMRIT_BC = "Pankti HindiColor1";
    public static final String ACTIVE_ANG_COLOR_AMRIT = "angInfoAmritColor";
    public static final String ACTIVE_ANG_HINDI = "activeAngHindiColor";
    public static final String SIMRANA_COLOR = "simranColor";
    public static final String OTHER_INFO = "otherInformation";
    public static final String GOT_QUOTES = "gotQuotes";
    public static final String BOOKMARKED_SHABADS = "bookmarkedShabads";
    /**
     * The keys from here to ET_TEXT share a naming scheme with the colour keys below. For example,
     * "ptText" pairs with "TCpt" for its text colour and "BCpt" for its background colour.
     */
    public static final String PPE = "ppeText";
    public static final String PT_TEXT = "ptText";
    public static final String PPG_TEXT = "ppgText";
    public static final String PPH_TEXT = "pphText";
    public static final String PPL_TEXT = "pplText";
    public static final String ST_TEXT = "stText";
    public static final String ET_TEXT = "etText";
    /**
     * URDU's value extends the "stText" stem, and its colour keys just below extend "st" in the
     * same way, as "TCstURDU" and "BCstURDU". This keeps the URDU entries apart from the plain st
     * entries.
     */
    public static final String URDU = "stTextuRDU";

    public static final String BACK_COLOR_URDU = "BCstURDU";
    public static final String TEXT_COLOR_URDU = "TCstURDU";
    /**
     * Text-colour keys carry a "TC" prefix and background keys a "BC" prefix, each followed by the
     * same lower-case code. That prefix is what keeps, say, TEXT_COLOR_PPH and BACK_COLOR_PPH from
     * sharing one stored value.
     */
    public static final String TEXT_COLOR_ST = "TCst";
    public static final String TEXT_COLOR_PT = "TCpt";
    public static final String TEXT_COLOR_PPL = "TCppl";
    public static final String TEXT_COLOR_PPH = "TCpph";
    public static final String TEXT_COLOR_PPG = "TCppg";
    public static final String TEXT_COLOR_PPE = "TCppe";
    public static final String TEXT_COLOR_ET = "TCet";
    public static final String BACK_COLOR_ST = "BCst";
    public static final String BACK_COLOR_PT = "BCpt";
    /**
     * This name has two underscores after BACK, unlike its neighbours. Code that reads the ppl
     * background colour must spell the constant this way or it will not compile.
     */
    public static final String BACK__COLOR_PPL = "BCppl";
    public static final String BACK_COLOR_PPH = "BCpph";
    public static final String BACK_COLOR_PPG = "BCppg";
    public static final String BACK_COLOR_PPE = "BCppe";
    public static final String BACK_COLOR_ET = "BCet";

    public static final String IS_ARTIST_LIKED = "isArtistLiked";
    public static final String IS_CHANNELS_SAVED = "IS_CHANNELS_SAVED";
    public static final String SHOW_FLOWERS = "SHOWFLOWERS";
    public static final String SIMRAN_TRIES = "SIMRANtRIES";
    public static final String INSTALL_PUNJABI_KEYBOARD = "install";
    public static final String DOUBLE_TO_EXIT_2 = "DoubleToExit2";
    /**
     * The values from here to SHABAD_KIRTAN, and SEARCH_SHABAD_OFLINE below, are visible titles
     * rather than storage keys. Editing them changes on-screen text and leaves stored data alone.
     */
    public static final String ANMOL_VICHAR = "Anmol Vichar";
    public static final String KIRTAN_RADIOS ="Gurbani FM Radios";
    public static final String JANTRI_TITLE = "Calendar/ Jantri with Reminders (ad)";
    public static final String SHABAD_KIRTAN = "Shabad Gurbani (ad)";
    public static final String SHOW_SNOW = "showSnow";
    public static final String IS_LIGHT_SENSOR_ENABLED = "isLighSensorON";
    public static final String IS_VIBRATE = "ISvIBRATION";
    public static final String IS_SHAKING_ON = "ISshakingON";
    public static final String SHAKE_IMAGE = "shakeImage";
    public static final String SHAKE_TITLE = "shakeTitle";
    /**
     * Key for a stored JSON text; the constant names only where that text is kept, not its shape.
     */
    public static final String JSON_ULTIMATE = "jsonUltimate";
    public static final String SEARCH_SHABAD_OFLINE = "Search Shabad Offline (Gurmukhi & Eng)";
    public static final String COLLECTION_ARTISTS_INSERTED = "isArtistAdded";
    public static final String COLLECTION_ARTISTS_INSERTED_K = "isArtistAddedK";
    public static final String CURRENT_POSITION = "currentPostionofArtistinLIst";
    public static final String KIRTAN_SG_PLAYED = "kirtanSGPlayed";
    public static final String SHOW_THEM_SUBSCRIBE = "showPopup";
    public static final String RADIOS_JSON ="radiosJson";
    public static final String SANTHYA_ADDED = "santhiya Added";
    public static final String RADIOS_INSERTED = "RADIOS";
    /**
     * The "1" at the end of this value makes it a different key from one without the suffix.
     * Changing the suffix makes readers see an unset flag, because they look up a key that was
     * never written.
     */
    public static final String KATHA_AUDIOS_INSERTED_FROM_FIREBASE = "kathaAudiosInserted1";
    public static final String ULTIMATE_SHABAD_SAVED = "SAVEDuLTIMATES";
    /**
     * A long, descriptive key string. It is still just a key, and readers and writers must use the
     * same constant so the value matches.
     */
    public static final String REFRESH_MUSIC_TEXT="refresh_onceuser_changes_next_audio_update_text_below_too";
    public static final String JANGBIR_KATHA_DONE = "GIANIjIkATHAdONE";
    public static final String JANGBIR_KATHA_DATA_GOT = "GOTiT";
    public static final String SHAKE_URL="SHAKEuRL";
    public static final String NID="nid";
    public static final String NAME_NID = "nameRagi";
    public static final String IMAGE_NID = "imageRagiSikhnet";
    /**
     * Starts and ends with a slash so it can be placed directly between a base folder and a file
     * name. For example, base + DIRECTORY_NAME + "a.mp3" gives base/Pro_Sva_Lakh/a.mp3 without
     * adding any separators by hand.
     */
    public static final String DIRECTORY_NAME = "/Pro_Sva_Lakh/";
    public static final String HINDI_DARPAN_SAVED = "isDarpanSaved";
    public static final String SHAKING = "SHAKING";
    /**
     * The bare package id, the same text that ends APP_PACKAGE. It is the form that
     * smartlyOpenPackage and packageOnPlayStore expect, since they add the store prefix
     * themselves.
     */
    public static final String APP_PACKAGE_NAME = "allindiaradio_.com.sriakhandpath";
    /**
     * Source strings for getGurmukhi. The two hold identical text of 30 ASCII characters, so that
     * method pairs each character with itself.
     */
    String gurmukhi = "aAeshkKgGcCjJtTfqQdDnpPbBmXrlv";
    String hindi = "aAeshkKgGcCjJtTfqQdDnpPbBmXrlv";
    /**
     * Instance fields rather than locals. Each call to checkConnection overwrites them, and they
     * keep the last result on this object after the call returns.
     */
    ConnectivityManager connectivityManager;
    NetworkInfo info;


    /**
     * Public mutable statics with no initial value, so each one is null until some code assigns
     * it.
     */
    public static String CHANNEL1;
    public static String CHANNEL2;
    public static String CHANNEL3;
    /**
     * SANG_JAN through SANG_DEC are public, non-final static strings of multi-line text written as
     * Unicode escapes. Within each constant every line except the last ends in \n, and the lines
     * are joined with +. Since they are not final, any class can replace a text at run time.
     */
    public static String SANG_JAN = "\u0a2e\u0a3e\u0a18\u0a3f \u0a2e\u0a1c\u0a28\u0a41 \u0a38\u0a70\u0a17\u0a3f \u0a38\u0a3e\u0a27\u0a42\u0a06 \u0a27\u0a42\u0a5c\u0a40 \u0a15\u0a30\u0a3f \u0a07\u0a38\u0a28\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a15\u0a3e \u0a28\u0a3e\u0a2e\u0a41 \u0a27\u0a3f\u0a06\u0a07 \u0a38\u0a41\u0a23\u0a3f \u0a38\u0a2d\u0a28\u0a3e \u0a28\u0a4b \u0a15\u0a30\u0a3f \u0a26\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a1c\u0a28\u0a2e \u0a15\u0a30\u0a2e \u0a2e\u0a32\u0a41 \u0a09\u0a24\u0a30\u0a48 \u0a2e\u0a28 \u0a24\u0a47 \u0a1c\u0a3e\u0a07 \u0a17\u0a41\u0a2e\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a15\u0a3e\u0a2e\u0a3f \u0a15\u0a30\u0a4b\u0a27\u0a3f \u0a28 \u0a2e\u0a4b\u0a39\u0a40\u0a10 \u0a2c\u0a3f\u0a28\u0a38\u0a48 \u0a32\u0a4b\u0a2d\u0a41 \u0a38\u0a41\u0a06\u0a28\u0a41 \u0965\n" +
            "\u0a38\u0a1a\u0a48 \u0a2e\u0a3e\u0a30\u0a17\u0a3f \u0a1a\u0a32\u0a26\u0a3f\u0a06 \u0a09\u0a38\u0a24\u0a24\u0a3f \u0a15\u0a30\u0a47 \u0a1c\u0a39\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a05\u0a20\u0a38\u0a20\u0a3f \u0a24\u0a40\u0a30\u0a25 \u0a38\u0a17\u0a32 \u0a2a\u0a41\u0a70\u0a28 \u0a1c\u0a40\u0a05 \u0a26\u0a07\u0a06 \u0a2a\u0a30\u0a35\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a1c\u0a3f\u0a38 \u0a28\u0a4b \u0a26\u0a47\u0a35\u0a48 \u0a26\u0a07\u0a06 \u0a15\u0a30\u0a3f \u0a38\u0a4b\u0a08 \u0a2a\u0a41\u0a30\u0a16\u0a41 \u0a38\u0a41\u0a1c\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a1c\u0a3f\u0a28\u0a3e \u0a2e\u0a3f\u0a32\u0a3f\u0a06 \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a06\u0a2a\u0a23\u0a3e \u0a28\u0a3e\u0a28\u0a15 \u0a24\u0a3f\u0a28 \u0a15\u0a41\u0a30\u0a2c\u0a3e\u0a28\u0a41 \u0965\n" +
            "\u0a2e\u0a3e\u0a18\u0a3f \u0a38\u0a41\u0a1a\u0a47 \u0a38\u0a47 \u0a15\u0a3e\u0a02\u0a22\u0a40\u0a05\u0a39\u0a3f \u0a1c\u0a3f\u0a28 \u0a2a\u0a42\u0a30\u0a3e \u0a17\u0a41\u0a30\u0a41 \u0a2e\u0a3f\u0a39\u0a30\u0a35\u0a3e\u0a28\u0a41 \u0965\u0a67\u0a68\u0965 (\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a69)";
    public static String SANG_FEB = "\u0a2b\u0a32\u0a17\u0a41\u0a23\u0a3f \u0a05\u0a28\u0a70\u0a26 \u0a09\u0a2a\u0a3e\u0a30\u0a1c\u0a28\u0a3e \u0a39\u0a30\u0a3f \u0a38\u0a1c\u0a23 \u0a2a\u0a4d\u0a30\u0a17\u0a1f\u0a47 \u0a06\u0a07 \u0965\n" +
            "\u0a38\u0a70\u0a24 \u0a38\u0a39\u0a3e\u0a08 \u0a30\u0a3e\u0a2e \u0a15\u0a47 \u0a15\u0a30\u0a3f \u0a15\u0a3f\u0a30\u0a2a\u0a3e \u0a26\u0a40\u0a06 \u0a2e\u0a3f\u0a32\u0a3e\u0a07 \u0965\n" +
            "\u0a38\u0a47\u0a1c \u0a38\u0a41\u0a39\u0a3e\u0a35\u0a40 \u0a38\u0a30\u0a2c \u0a38\u0a41\u0a16 \u0a39\u0a41\u0a23\u0a3f \u0a26\u0a41\u0a16\u0a3e \u0a28\u0a3e\u0a39\u0a40 \u0a1c\u0a3e\u0a07 \u0965\n" +
            "\u0a07\u0a1b \u0a2a\u0a41\u0a28\u0a40 \u0a35\u0a21\u0a2d\u0a3e\u0a17\u0a23\u0a40 \u0a35\u0a30\u0a41 \u0a2a\u0a3e\u0a07\u0a06 \u0a39\u0a30\u0a3f \u0a30\u0a3e\u0a07 \u0965\n" +
            "\u0a2e\u0a3f\u0a32\u0a3f \u0a38\u0a39\u0a40\u0a06 \u0a2e\u0a70\u0a17\u0a32\u0a41 \u0a17\u0a3e\u0a35\u0a39\u0a40 \u0a17\u0a40\u0a24 \u0a17\u0a4b\u0a35\u0a3f\u0a70\u0a26 \u0a05\u0a32\u0a3e\u0a07 \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a1c\u0a47\u0a39\u0a3e \u0a05\u0a35\u0a30\u0a41 \u0a28 \u0a26\u0a3f\u0a38\u0a08 \u0a15\u0a4b\u0a08 \u0a26\u0a42\u0a1c\u0a3e \u0a32\u0a35\u0a48 \u0a28 \u0a32\u0a3e\u0a07 \u0965\n" +
            "\u0a39\u0a32\u0a24\u0a41 \u0a2a\u0a32\u0a24\u0a41 \u0a38\u0a35\u0a3e\u0a30\u0a3f\u0a13\u0a28\u0a41 \u0a28\u0a3f\u0a39\u0a1a\u0a32 \u0a26\u0a3f\u0a24\u0a40\u0a05\u0a28\u0a41 \u0a1c\u0a3e\u0a07 \u0965\n" +
            "\u0a38\u0a70\u0a38\u0a3e\u0a30 \u0a38\u0a3e\u0a17\u0a30 \u0a24\u0a47 \u0a30\u0a16\u0a3f\u0a05\u0a28\u0a41 \u0a2c\u0a39\u0a41\u0a5c\u0a3f \u0a28 \u0a1c\u0a28\u0a2e\u0a48 \u0a27\u0a3e\u0a07 \u0965\n" +
            "\u0a1c\u0a3f\u0a39\u0a35\u0a3e \u0a0f\u0a15 \u0a05\u0a28\u0a47\u0a15 \u0a17\u0a41\u0a23 \u0a24\u0a30\u0a47 \u0a28\u0a3e\u0a28\u0a15 \u0a1a\u0a30\u0a23\u0a40 \u0a2a\u0a3e\u0a07 \u0965\n" +
            "\u0a2b\u0a32\u0a17\u0a41\u0a23\u0a3f \u0a28\u0a3f\u0a24 \u0a38\u0a32\u0a3e\u0a39\u0a40\u0a10 \u0a1c\u0a3f\u0a38 \u0a28\u0a4b \u0a24\u0a3f\u0a32\u0a41 \u0a28 \u0a24\u0a2e\u0a3e\u0a07 \u0965\u0a67\u0a69\u0965(\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a69)";
    public static String SANG_MAR = "\u0a1a\u0a47\u0a24\u0a3f \u0a17\u0a4b\u0a35\u0a3f\u0a70\u0a26\u0a41 \u0a05\u0a30\u0a3e\u0a27\u0a40\u0a10 \u0a39\u0a4b\u0a35\u0a48 \u0a05\u0a28\u0a70\u0a26\u0a41 \u0a18\u0a23\u0a3e \u0965\n" +
            "\u0a38\u0a70\u0a24 \u0a1c\u0a28\u0a3e \u0a2e\u0a3f\u0a32\u0a3f \u0a2a\u0a3e\u0a08\u0a10 \u0a30\u0a38\u0a28\u0a3e \u0a28\u0a3e\u0a2e\u0a41 \u0a2d\u0a23\u0a3e \u0965\n" +
            "\u0a1c\u0a3f\u0a28\u0a3f \u0a2a\u0a3e\u0a07\u0a06 \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a06\u0a2a\u0a23\u0a3e \u0a06\u0a0f \u0a24\u0a3f\u0a38\u0a39\u0a3f \u0a17\u0a23\u0a3e \u0965\n" +
            "\u0a07\u0a15\u0a41 \u0a16\u0a3f\u0a28\u0a41 \u0a24\u0a3f\u0a38\u0a41 \u0a2c\u0a3f\u0a28\u0a41 \u0a1c\u0a40\u0a35\u0a23\u0a3e \u0a2c\u0a3f\u0a30\u0a25\u0a3e \u0a1c\u0a28\u0a2e\u0a41 \u0a1c\u0a23\u0a3e \u0965\n" +
            "\u0a1c\u0a32\u0a3f \u0a25\u0a32\u0a3f \u0a2e\u0a39\u0a40\u0a05\u0a32\u0a3f \u0a2a\u0a42\u0a30\u0a3f\u0a06 \u0a30\u0a35\u0a3f\u0a06 \u0a35\u0a3f\u0a1a\u0a3f \u0a35\u0a23\u0a3e \u0965\n" +
            "\u0a38\u0a4b \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a1a\u0a3f\u0a24\u0a3f \u0a28 \u0a06\u0a35\u0a08 \u0a15\u0a3f\u0a24\u0a5c\u0a3e \u0a26\u0a41\u0a16\u0a41 \u0a17\u0a23\u0a3e \u0965\n" +
            "\u0a1c\u0a3f\u0a28\u0a40 \u0a30\u0a3e\u0a35\u0a3f\u0a06 \u0a38\u0a4b \u0a2a\u0a4d\u0a30\u0a2d\u0a42 \u0a24\u0a3f\u0a70\u0a28\u0a3e \u0a2d\u0a3e\u0a17\u0a41 \u0a2e\u0a23\u0a3e \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a26\u0a30\u0a38\u0a28 \u0a15\u0a70\u0a09 \u0a2e\u0a28\u0a41 \u0a32\u0a4b\u0a1a\u0a26\u0a3e \u0a28\u0a3e\u0a28\u0a15 \u0a2a\u0a3f\u0a06\u0a38 \u0a2e\u0a28\u0a3e \u0965\n" +
            "\u0a1a\u0a47\u0a24\u0a3f \u0a2e\u0a3f\u0a32\u0a3e\u0a0f \u0a38\u0a4b \u0a2a\u0a4d\u0a30\u0a2d\u0a42 \u0a24\u0a3f\u0a38 \u0a15\u0a48 \u0a2a\u0a3e\u0a07 \u0a32\u0a17\u0a3e \u0965\u0a68\u0965(\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a69)";
    public static String SANG_APR = "\u0a35\u0a48\u0a38\u0a3e\u0a16\u0a3f \u0a27\u0a40\u0a30\u0a28\u0a3f \u0a15\u0a3f\u0a09 \u0a35\u0a3e\u0a22\u0a40\u0a06 \u0a1c\u0a3f\u0a28\u0a3e \u0a2a\u0a4d\u0a30\u0a47\u0a2e \u0a2c\u0a3f\u0a1b\u0a4b\u0a39\u0a41 \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a38\u0a3e\u0a1c\u0a28\u0a41 \u0a2a\u0a41\u0a30\u0a16\u0a41 \u0a35\u0a3f\u0a38\u0a3e\u0a30\u0a3f \u0a15\u0a48 \u0a32\u0a17\u0a40 \u0a2e\u0a3e\u0a07\u0a06 \u0a27\u0a4b\u0a39\u0a41 \u0965\n" +
            "\u0a2a\u0a41\u0a24\u0a4d\u0a30 \u0a15\u0a32\u0a24\u0a4d\u0a30 \u0a28 \u0a38\u0a70\u0a17\u0a3f \u0a27\u0a28\u0a3e \u0a39\u0a30\u0a3f \u0a05\u0a35\u0a3f\u0a28\u0a3e\u0a38\u0a40 \u0a13\u0a39\u0a41 \u0965\n" +
            "\u0a2a\u0a32\u0a1a\u0a3f \u0a2a\u0a32\u0a1a\u0a3f \u0a38\u0a17\u0a32\u0a40 \u0a2e\u0a41\u0a08 \u0a1d\u0a42\u0a20\u0a48 \u0a27\u0a70\u0a27\u0a48 \u0a2e\u0a4b\u0a39\u0a41 \u0965\n" +
            "\u0a07\u0a15\u0a38\u0a41 \u0a39\u0a30\u0a3f \u0a15\u0a47 \u0a28\u0a3e\u0a2e \u0a2c\u0a3f\u0a28\u0a41 \u0a05\u0a17\u0a48 \u0a32\u0a08\u0a05\u0a39\u0a3f \u0a16\u0a4b\u0a39\u0a3f \u0965\n" +
            "\u0a26\u0a2f\u0a41 \u0a35\u0a3f\u0a38\u0a3e\u0a30\u0a3f \u0a35\u0a3f\u0a17\u0a41\u0a1a\u0a23\u0a3e \u0a2a\u0a4d\u0a30\u0a2d \u0a2c\u0a3f\u0a28\u0a41 \u0a05\u0a35\u0a30\u0a41 \u0a28 \u0a15\u0a4b\u0a07 \u0965\n" +
            "\u0a2a\u0a4d\u0a30\u0a40\u0a24\u0a2e \u0a1a\u0a30\u0a23\u0a40 \u0a1c\u0a4b \u0a32\u0a17\u0a47 \u0a24\u0a3f\u0a28 \u0a15\u0a40 \u0a28\u0a3f\u0a30\u0a2e\u0a32 \u0a38\u0a4b\u0a07 \u0965\n" +
            "\u0a28\u0a3e\u0a28\u0a15 \u0a15\u0a40 \u0a2a\u0a4d\u0a30\u0a2d \u0a2c\u0a47\u0a28\u0a24\u0a40 \u0a2a\u0a4d\u0a30\u0a2d \u0a2e\u0a3f\u0a32\u0a39\u0a41 \u0a2a\u0a30\u0a3e\u0a2a\u0a24\u0a3f \u0a39\u0a4b\u0a07 \u0965\n" +
            "\u0a35\u0a48\u0a38\u0a3e\u0a16\u0a41 \u0a38\u0a41\u0a39\u0a3e\u0a35\u0a3e \u0a24\u0a3e\u0a02 \u0a32\u0a17\u0a48 \u0a1c\u0a3e \u0a38\u0a70\u0a24\u0a41 \u0a2d\u0a47\u0a1f\u0a48 \u0a39\u0a30\u0a3f \u0a38\u0a4b\u0a07 \u0965\u0a69\u0965(\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6a)";
    public static String SANG_MAY = "\u0a39\u0a30\u0a3f \u0a1c\u0a47\u0a20\u0a3f \u0a1c\u0a41\u0a5c\u0a70\u0a26\u0a3e \u0a32\u0a4b\u0a5c\u0a40\u0a10 \u0a1c\u0a3f\u0a38\u0a41 \u0a05\u0a17\u0a48 \u0a38\u0a2d\u0a3f \u0a28\u0a3f\u0a35\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a38\u0a1c\u0a23 \u0a26\u0a3e\u0a35\u0a23\u0a3f \u0a32\u0a17\u0a3f\u0a06 \u0a15\u0a3f\u0a38\u0a48 \u0a28 \u0a26\u0a47\u0a08 \u0a2c\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a2e\u0a3e\u0a23\u0a15 \u0a2e\u0a4b\u0a24\u0a40 \u0a28\u0a3e\u0a2e\u0a41 \u0a2a\u0a4d\u0a30\u0a2d \u0a09\u0a28 \u0a32\u0a17\u0a48 \u0a28\u0a3e\u0a39\u0a40 \u0a38\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a30\u0a70\u0a17 \u0a38\u0a2d\u0a47 \u0a28\u0a3e\u0a30\u0a3e\u0a07\u0a23\u0a48 \u0a1c\u0a47\u0a24\u0a47 \u0a2e\u0a28\u0a3f \u0a2d\u0a3e\u0a35\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a1c\u0a4b \u0a39\u0a30\u0a3f \u0a32\u0a4b\u0a5c\u0a47 \u0a38\u0a4b \u0a15\u0a30\u0a47 \u0a38\u0a4b\u0a08 \u0a1c\u0a40\u0a05 \u0a15\u0a30\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a1c\u0a4b \u0a2a\u0a4d\u0a30\u0a2d\u0a3f \u0a15\u0a40\u0a24\u0a47 \u0a06\u0a2a\u0a23\u0a47 \u0a38\u0a47\u0a08 \u0a15\u0a39\u0a40\u0a05\u0a39\u0a3f \u0a27\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a06\u0a2a\u0a23 \u0a32\u0a40\u0a06 \u0a1c\u0a47 \u0a2e\u0a3f\u0a32\u0a48 \u0a35\u0a3f\u0a1b\u0a41\u0a5c\u0a3f \u0a15\u0a3f\u0a09 \u0a30\u0a4b\u0a35\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a38\u0a3e\u0a27\u0a42 \u0a38\u0a70\u0a17\u0a41 \u0a2a\u0a30\u0a3e\u0a2a\u0a24\u0a47 \u0a28\u0a3e\u0a28\u0a15 \u0a30\u0a70\u0a17 \u0a2e\u0a3e\u0a23\u0a70\u0a28\u0a3f \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a1c\u0a47\u0a20\u0a41 \u0a30\u0a70\u0a17\u0a40\u0a32\u0a3e \u0a24\u0a3f\u0a38\u0a41 \u0a27\u0a23\u0a40 \u0a1c\u0a3f\u0a38 \u0a15\u0a48 \u0a2d\u0a3e\u0a17\u0a41 \u0a2e\u0a25\u0a70\u0a28\u0a3f \u0965\u0a6a\u0965 (\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6a)";
    public static String SANG_JUNE = "\u0a06\u0a38\u0a3e\u0a5c\u0a41 \u0a24\u0a2a\u0a70\u0a26\u0a3e \u0a24\u0a3f\u0a38\u0a41 \u0a32\u0a17\u0a48 \u0a39\u0a30\u0a3f \u0a28\u0a3e\u0a39\u0a41 \u0a28 \u0a1c\u0a3f\u0a70\u0a28\u0a3e \u0a2a\u0a3e\u0a38\u0a3f \u0965\n" +
            "\u0a1c\u0a17\u0a1c\u0a40\u0a35\u0a28 \u0a2a\u0a41\u0a30\u0a16\u0a41 \u0a24\u0a3f\u0a06\u0a17\u0a3f \u0a15\u0a48 \u0a2e\u0a3e\u0a23\u0a38 \u0a38\u0a70\u0a26\u0a40 \u0a06\u0a38 \u0965\n" +
            "\u0a26\u0a41\u0a2f\u0a48 \u0a2d\u0a3e\u0a07 \u0a35\u0a3f\u0a17\u0a41\u0a1a\u0a40\u0a10 \u0a17\u0a32\u0a3f \u0a2a\u0a08\u0a38\u0a41 \u0a1c\u0a2e \u0a15\u0a40 \u0a2b\u0a3e\u0a38 \u0965\n" +
            "\u0a1c\u0a47\u0a39\u0a3e \u0a2c\u0a40\u0a1c\u0a48 \u0a38\u0a4b \u0a32\u0a41\u0a23\u0a48 \u0a2e\u0a25\u0a48 \u0a1c\u0a4b \u0a32\u0a3f\u0a16\u0a3f\u0a06\u0a38\u0a41 \u0965\n" +
            "\u0a30\u0a48\u0a23\u0a3f \u0a35\u0a3f\u0a39\u0a3e\u0a23\u0a40 \u0a2a\u0a1b\u0a41\u0a24\u0a3e\u0a23\u0a40 \u0a09\u0a20\u0a3f \u0a1a\u0a32\u0a40 \u0a17\u0a08 \u0a28\u0a3f\u0a30\u0a3e\u0a38 \u0965\n" +
            "\u0a1c\u0a3f\u0a28 \u0a15\u0a4c \u0a38\u0a3e\u0a27\u0a42 \u0a2d\u0a47\u0a1f\u0a40\u0a10 \u0a38\u0a4b \u0a26\u0a30\u0a17\u0a39 \u0a39\u0a4b\u0a07 \u0a16\u0a32\u0a3e\u0a38\u0a41 \u0965\n" +
            "\u0a15\u0a30\u0a3f \u0a15\u0a3f\u0a30\u0a2a\u0a3e \u0a2a\u0a4d\u0a30\u0a2d \u0a06\u0a2a\u0a23\u0a40 \u0a24\u0a47\u0a30\u0a47 \u0a26\u0a30\u0a38\u0a28 \u0a39\u0a4b\u0a07 \u0a2a\u0a3f\u0a06\u0a38 \u0965\n" +
            "\u0a2a\u0a4d\u0a30\u0a2d \u0a24\u0a41\u0a27\u0a41 \u0a2c\u0a3f\u0a28\u0a41 \u0a26\u0a42\u0a1c\u0a3e \u0a15\u0a4b \u0a28\u0a39\u0a40 \u0a28\u0a3e\u0a28\u0a15 \u0a15\u0a40 \u0a05\u0a30\u0a26\u0a3e\u0a38\u0a3f \u0965\n" +
            "\u0a06\u0a38\u0a3e\u0a5c\u0a41 \u0a38\u0a41\u0a39\u0a70\u0a26\u0a3e \u0a24\u0a3f\u0a38\u0a41 \u0a32\u0a17\u0a48 \u0a1c\u0a3f\u0a38\u0a41 \u0a2e\u0a28\u0a3f \u0a39\u0a30\u0a3f \u0a1a\u0a30\u0a23 \u0a28\u0a3f\u0a35\u0a3e\u0a38 \u0965\u0a6b\u0965(\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6a)";
    public static String SANG_JULY = "\u0a38\u0a3e\u0a35\u0a23\u0a3f \u0a38\u0a30\u0a38\u0a40 \u0a15\u0a3e\u0a2e\u0a23\u0a40 \u0a1a\u0a30\u0a28 \u0a15\u0a2e\u0a32 \u0a38\u0a3f\u0a09 \u0a2a\u0a3f\u0a06\u0a30\u0a41 \u0965\n" +
            "\u0a2e\u0a28\u0a41 \u0a24\u0a28\u0a41 \u0a30\u0a24\u0a3e \u0a38\u0a1a \u0a30\u0a70\u0a17\u0a3f \u0a07\u0a15\u0a4b \u0a28\u0a3e\u0a2e\u0a41 \u0a05\u0a27\u0a3e\u0a30\u0a41 \u0965\n" +
            "\u0a2c\u0a3f\u0a16\u0a3f\u0a06 \u0a30\u0a70\u0a17 \u0a15\u0a42\u0a5c\u0a3e\u0a35\u0a3f\u0a06 \u0a26\u0a3f\u0a38\u0a28\u0a3f \u0a38\u0a2d\u0a47 \u0a1b\u0a3e\u0a30\u0a41 \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a05\u0a70\u0a2e\u0a4d\u0a30\u0a3f\u0a24 \u0a2c\u0a42\u0a70\u0a26 \u0a38\u0a41\u0a39\u0a3e\u0a35\u0a23\u0a40 \u0a2e\u0a3f\u0a32\u0a3f \u0a38\u0a3e\u0a27\u0a42 \u0a2a\u0a40\u0a35\u0a23\u0a39\u0a3e\u0a30\u0a41 \u0965\n" +
            "\u0a35\u0a23\u0a41 \u0a24\u0a3f\u0a23\u0a41 \u0a2a\u0a4d\u0a30\u0a2d \u0a38\u0a70\u0a17\u0a3f \u0a2e\u0a09\u0a32\u0a3f\u0a06 \u0a38\u0a70\u0a2e\u0a4d\u0a30\u0a25 \u0a2a\u0a41\u0a30\u0a16 \u0a05\u0a2a\u0a3e\u0a30\u0a41 \u0965\n" +
            "\u0a39\u0a30\u0a3f \u0a2e\u0a3f\u0a32\u0a23\u0a48 \u0a28\u0a4b \u0a2e\u0a28\u0a41 \u0a32\u0a4b\u0a1a\u0a26\u0a3e \u0a15\u0a30\u0a2e\u0a3f \u0a2e\u0a3f\u0a32\u0a3e\u0a35\u0a23\u0a39\u0a3e\u0a30\u0a41 \u0965\n" +
            "\u0a1c\u0a3f\u0a28\u0a40 \u0a38\u0a16\u0a40\u0a0f \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a2a\u0a3e\u0a07\u0a06 \u0a39\u0a70\u0a09 \u0a24\u0a3f\u0a28 \u0a15\u0a48 \u0a38\u0a26 \u0a2c\u0a32\u0a3f\u0a39\u0a3e\u0a30 \u0965\n" +
            "\u0a28\u0a3e\u0a28\u0a15 \u0a39\u0a30\u0a3f \u0a1c\u0a40 \u0a2e\u0a07\u0a06 \u0a15\u0a30\u0a3f \u0a38\u0a2c\u0a26\u0a3f \u0a38\u0a35\u0a3e\u0a30\u0a23\u0a39\u0a3e\u0a30\u0a41 \u0965\n" +
            "\u0a38\u0a3e\u0a35\u0a23\u0a41 \u0a24\u0a3f\u0a28\u0a3e \u0a38\u0a41\u0a39\u0a3e\u0a17\u0a23\u0a40 \u0a1c\u0a3f\u0a28 \u0a30\u0a3e\u0a2e \u0a28\u0a3e\u0a2e\u0a41 \u0a09\u0a30\u0a3f \u0a39\u0a3e\u0a30\u0a41 \u0965\u0a6c\u0965 (\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6a)";
    public static String SANG_AUG = "\u0a2d\u0a3e\u0a26\u0a41\u0a07 \u0a2d\u0a30\u0a2e\u0a3f \u0a2d\u0a41\u0a32\u0a3e\u0a23\u0a40\u0a06 \u0a26\u0a42\u0a1c\u0a48 \u0a32\u0a17\u0a3e \u0a39\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a32\u0a16 \u0a38\u0a40\u0a17\u0a3e\u0a30 \u0a2c\u0a23\u0a3e\u0a07\u0a06 \u0a15\u0a3e\u0a30\u0a1c\u0a3f \u0a28\u0a3e\u0a39\u0a40 \u0a15\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a1c\u0a3f\u0a24\u0a41 \u0a26\u0a3f\u0a28\u0a3f \u0a26\u0a47\u0a39 \u0a2c\u0a3f\u0a28\u0a38\u0a38\u0a40 \u0a24\u0a3f\u0a24\u0a41 \u0a35\u0a47\u0a32\u0a48 \u0a15\u0a39\u0a38\u0a28\u0a3f \u0a2a\u0a4d\u0a30\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a2a\u0a15\u0a5c\u0a3f \u0a1a\u0a32\u0a3e\u0a07\u0a28\u0a3f \u0a26\u0a42\u0a24 \u0a1c\u0a2e \u0a15\u0a3f\u0a38\u0a48 \u0a28 \u0a26\u0a47\u0a28\u0a40 \u0a2d\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a1b\u0a21\u0a3f \u0a16\u0a5c\u0a4b\u0a24\u0a47 \u0a16\u0a3f\u0a28\u0a48 \u0a2e\u0a3e\u0a39\u0a3f \u0a1c\u0a3f\u0a28 \u0a38\u0a3f\u0a09 \u0a32\u0a17\u0a3e \u0a39\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a39\u0a25 \u0a2e\u0a30\u0a4b\u0a5c\u0a48 \u0a24\u0a28\u0a41 \u0a15\u0a2a\u0a47 \u0a38\u0a3f\u0a06\u0a39\u0a39\u0a41 \u0a39\u0a4b\u0a06 \u0a38\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a1c\u0a47\u0a39\u0a3e \u0a2c\u0a40\u0a1c\u0a48 \u0a38\u0a4b \u0a32\u0a41\u0a23\u0a48 \u0a15\u0a30\u0a2e\u0a3e \u0a38\u0a70\u0a26\u0a5c\u0a3e \u0a16\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a28\u0a3e\u0a28\u0a15 \u0a2a\u0a4d\u0a30\u0a2d \u0a38\u0a30\u0a23\u0a3e\u0a17\u0a24\u0a40 \u0a1a\u0a30\u0a23 \u0a2c\u0a4b\u0a39\u0a3f\u0a25 \u0a2a\u0a4d\u0a30\u0a2d \u0a26\u0a47\u0a24\u0a41 \u0965\n" +
            "\u0a38\u0a47 \u0a2d\u0a3e\u0a26\u0a41\u0a07 \u0a28\u0a30\u0a15\u0a3f \u0a28 \u0a2a\u0a3e\u0a08\u0a05\u0a39\u0a3f \u0a17\u0a41\u0a30\u0a41 \u0a30\u0a16\u0a23 \u0a35\u0a3e\u0a32\u0a3e \u0a39\u0a47\u0a24\u0a41 \u0965\u0a6d\u0965 (\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6a)";
    public static String SANG_SEPT = "\u0a05\u0a38\u0a41\u0a28\u0a3f \u0a2a\u0a4d\u0a30\u0a47\u0a2e \u0a09\u0a2e\u0a3e\u0a39\u0a5c\u0a3e \u0a15\u0a3f\u0a09 \u0a2e\u0a3f\u0a32\u0a40\u0a10 \u0a39\u0a30\u0a3f \u0a1c\u0a3e\u0a07 \u0965\n" +
            "\u0a2e\u0a28\u0a3f \u0a24\u0a28\u0a3f \u0a2a\u0a3f\u0a06\u0a38 \u0a26\u0a30\u0a38\u0a28 \u0a18\u0a23\u0a40 \u0a15\u0a4b\u0a08 \u0a06\u0a23\u0a3f \u0a2e\u0a3f\u0a32\u0a3e\u0a35\u0a48 \u0a2e\u0a3e\u0a07 \u0965\n" +
            "\u0a38\u0a70\u0a24 \u0a38\u0a39\u0a3e\u0a08 \u0a2a\u0a4d\u0a30\u0a47\u0a2e \u0a15\u0a47 \u0a39\u0a09 \u0a24\u0a3f\u0a28 \u0a15\u0a48 \u0a32\u0a3e\u0a17\u0a3e \u0a2a\u0a3e\u0a07 \u0965\n" +
            "\u0a35\u0a3f\u0a23\u0a41 \u0a2a\u0a4d\u0a30\u0a2d \u0a15\u0a3f\u0a09 \u0a38\u0a41\u0a16\u0a41 \u0a2a\u0a3e\u0a08\u0a10 \u0a26\u0a42\u0a1c\u0a40 \u0a28\u0a3e\u0a39\u0a40 \u0a1c\u0a3e\u0a07 \u0965\n" +
            "\u0a1c\u0a3f\u0a70\u0a28\u0a51\u0a40 \u0a1a\u0a3e\u0a16\u0a3f\u0a06 \u0a2a\u0a4d\u0a30\u0a47\u0a2e \u0a30\u0a38\u0a41 \u0a38\u0a47 \u0a24\u0a4d\u0a30\u0a3f\u0a2a\u0a24\u0a3f \u0a30\u0a39\u0a47 \u0a06\u0a18\u0a3e\u0a07 \u0965\n" +
            "\u0a06\u0a2a\u0a41 \u0a24\u0a3f\u0a06\u0a17\u0a3f \u0a2c\u0a3f\u0a28\u0a24\u0a40 \u0a15\u0a30\u0a39\u0a3f \u0a32\u0a47\u0a39\u0a41 \u0a2a\u0a4d\u0a30\u0a2d\u0a42 \u0a32\u0a5c\u0a3f \u0a32\u0a3e\u0a07 \u0965\n" +
            "\u0a1c\u0a4b \u0a39\u0a30\u0a3f \u0a15\u0a70\u0a24\u0a3f \u0a2e\u0a3f\u0a32\u0a3e\u0a08\u0a06 \u0a38\u0a3f \u0a35\u0a3f\u0a1b\u0a41\u0a5c\u0a3f \u0a15\u0a24\u0a39\u0a3f \u0a28 \u0a1c\u0a3e\u0a07 \u0965\n" +
            "\u0a2a\u0a4d\u0a30\u0a2d \u0a35\u0a3f\u0a23\u0a41 \u0a26\u0a42\u0a1c\u0a3e \u0a15\u0a4b \u0a28\u0a39\u0a40 \u0a28\u0a3e\u0a28\u0a15 \u0a39\u0a30\u0a3f \u0a38\u0a30\u0a23\u0a3e\u0a07 \u0965\n" +
            "\u0a05\u0a38\u0a42 \u0a38\u0a41\u0a16\u0a40 \u0a35\u0a38\u0a70\u0a26\u0a40\u0a06 \u0a1c\u0a3f\u0a28\u0a3e \u0a2e\u0a07\u0a06 \u0a39\u0a30\u0a3f \u0a30\u0a3e\u0a07 \u0965\u0a6e\u0965(\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6b)";
    public static String SANG_OCT = "\u0a15\u0a24\u0a3f\u0a15\u0a3f \u0a15\u0a30\u0a2e \u0a15\u0a2e\u0a3e\u0a35\u0a23\u0a47 \u0a26\u0a4b\u0a38\u0a41 \u0a28 \u0a15\u0a3e\u0a39\u0a42 \u0a1c\u0a4b\u0a17\u0a41 \u0965\n" +
            "\u0a2a\u0a30\u0a2e\u0a47\u0a38\u0a30 \u0a24\u0a47 \u0a2d\u0a41\u0a32\u0a3f\u0a06\u0a02 \u0a35\u0a3f\u0a06\u0a2a\u0a28\u0a3f \u0a38\u0a2d\u0a47 \u0a30\u0a4b\u0a17 \u0965\n" +
            "\u0a35\u0a47\u0a2e\u0a41\u0a16 \u0a39\u0a4b\u0a0f \u0a30\u0a3e\u0a2e \u0a24\u0a47 \u0a32\u0a17\u0a28\u0a3f \u0a1c\u0a28\u0a2e \u0a35\u0a3f\u0a1c\u0a4b\u0a17 \u0965\n" +
            "\u0a16\u0a3f\u0a28 \u0a2e\u0a39\u0a3f \u0a15\u0a09\u0a5c\u0a47 \u0a39\u0a4b\u0a07 \u0a17\u0a0f \u0a1c\u0a3f\u0a24\u0a5c\u0a47 \u0a2e\u0a3e\u0a07\u0a06 \u0a2d\u0a4b\u0a17 \u0965\n" +
            "\u0a35\u0a3f\u0a1a\u0a41 \u0a28 \u0a15\u0a4b\u0a08 \u0a15\u0a30\u0a3f \u0a38\u0a15\u0a48 \u0a15\u0a3f\u0a38 \u0a25\u0a48 \u0a30\u0a4b\u0a35\u0a39\u0a3f \u0a30\u0a4b\u0a1c \u0965\n" +
            "\u0a15\u0a40\u0a24\u0a3e \u0a15\u0a3f\u0a1b\u0a42 \u0a28 \u0a39\u0a4b\u0a35\u0a08 \u0a32\u0a3f\u0a16\u0a3f\u0a06 \u0a27\u0a41\u0a30\u0a3f \u0a38\u0a70\u0a1c\u0a4b\u0a17 \u0965\n" +
            "\u0a35\u0a21\u0a2d\u0a3e\u0a17\u0a40 \u0a2e\u0a47\u0a30\u0a3e \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a2e\u0a3f\u0a32\u0a48 \u0a24\u0a3e\u0a02 \u0a09\u0a24\u0a30\u0a39\u0a3f \u0a38\u0a2d\u0a3f \u0a2c\u0a3f\u0a13\u0a17 \u0965\n" +
            "\u0a28\u0a3e\u0a28\u0a15 \u0a15\u0a09 \u0a2a\u0a4d\u0a30\u0a2d \u0a30\u0a3e\u0a16\u0a3f \u0a32\u0a47\u0a39\u0a3f \u0a2e\u0a47\u0a30\u0a47 \u0a38\u0a3e\u0a39\u0a3f\u0a2c \u0a2c\u0a70\u0a26\u0a40 \u0a2e\u0a4b\u0a1a \u0965\n" +
            "\u0a15\u0a24\u0a3f\u0a15 \u0a39\u0a4b\u0a35\u0a48 \u0a38\u0a3e\u0a27\u0a38\u0a70\u0a17\u0a41 \u0a2c\u0a3f\u0a28\u0a38\u0a39\u0a3f \u0a38\u0a2d\u0a47 \u0a38\u0a4b\u0a1a \u0965\u0a6f\u0965 (\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6b)";
    public static String SANG_NOV = "\u0a2e\u0a70\u0a18\u0a3f\u0a30\u0a3f \u0a2e\u0a3e\u0a39\u0a3f \u0a38\u0a4b\u0a39\u0a70\u0a26\u0a40\u0a06 \u0a39\u0a30\u0a3f \u0a2a\u0a3f\u0a30 \u0a38\u0a70\u0a17\u0a3f \u0a2c\u0a48\u0a20\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a24\u0a3f\u0a28 \u0a15\u0a40 \u0a38\u0a4b\u0a2d\u0a3e \u0a15\u0a3f\u0a06 \u0a17\u0a23\u0a40 \u0a1c\u0a3f \u0a38\u0a3e\u0a39\u0a3f\u0a2c\u0a3f \u0a2e\u0a47\u0a32\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a24\u0a28\u0a41 \u0a2e\u0a28\u0a41 \u0a2e\u0a09\u0a32\u0a3f\u0a06 \u0a30\u0a3e\u0a2e \u0a38\u0a3f\u0a09 \u0a38\u0a70\u0a17\u0a3f \u0a38\u0a3e\u0a27 \u0a38\u0a39\u0a47\u0a32\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a38\u0a3e\u0a27 \u0a1c\u0a28\u0a3e \u0a24\u0a47 \u0a2c\u0a3e\u0a39\u0a30\u0a40 \u0a38\u0a47 \u0a30\u0a39\u0a28\u0a3f \u0a07\u0a15\u0a47\u0a32\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a24\u0a3f\u0a28 \u0a26\u0a41\u0a16\u0a41 \u0a28 \u0a15\u0a2c\u0a39\u0a42 \u0a09\u0a24\u0a30\u0a48 \u0a38\u0a47 \u0a1c\u0a2e \u0a15\u0a48 \u0a35\u0a38\u0a3f \u0a2a\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a1c\u0a3f\u0a28\u0a40 \u0a30\u0a3e\u0a35\u0a3f\u0a06 \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a06\u0a2a\u0a23\u0a3e \u0a38\u0a47 \u0a26\u0a3f\u0a38\u0a28\u0a3f \u0a28\u0a3f\u0a24 \u0a16\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a30\u0a24\u0a28 \u0a1c\u0a35\u0a47\u0a39\u0a30 \u0a32\u0a3e\u0a32 \u0a39\u0a30\u0a3f \u0a15\u0a70\u0a20\u0a3f \u0a24\u0a3f\u0a28\u0a3e \u0a1c\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a28\u0a3e\u0a28\u0a15 \u0a2c\u0a3e\u0a02\u0a1b\u0a48 \u0a27\u0a42\u0a5c\u0a3f \u0a24\u0a3f\u0a28 \u0a2a\u0a4d\u0a30\u0a2d \u0a38\u0a30\u0a23\u0a40 \u0a26\u0a30\u0a3f \u0a2a\u0a5c\u0a40\u0a06\u0a39 \u0965\n" +
            "\u0a2e\u0a70\u0a18\u0a3f\u0a30\u0a3f \u0a2a\u0a4d\u0a30\u0a2d\u0a41 \u0a06\u0a30\u0a3e\u0a27\u0a23\u0a3e \u0a2c\u0a39\u0a41\u0a5c\u0a3f \u0a28 \u0a1c\u0a28\u0a2e\u0a5c\u0a40\u0a06\u0a39 \u0965\u0a67\u0a66\u0965 (\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6b)";
    public static String SANG_DEC = "\u0a2a\u0a4b\u0a16\u0a3f \u0a24\u0a41\u0a16\u0a3e\u0a30\u0a41 \u0a28 \u0a35\u0a3f\u0a06\u0a2a\u0a08 \u0a15\u0a70\u0a20\u0a3f \u0a2e\u0a3f\u0a32\u0a3f\u0a06 \u0a39\u0a30\u0a3f \u0a28\u0a3e\u0a39\u0a41 \u0965\n" +
            "\u0a2e\u0a28\u0a41 \u0a2c\u0a47\u0a27\u0a3f\u0a06 \u0a1a\u0a30\u0a28\u0a3e\u0a30\u0a2c\u0a3f\u0a70\u0a26 \u0a26\u0a30\u0a38\u0a28\u0a3f \u0a32\u0a17\u0a5c\u0a3e \u0a38\u0a3e\u0a39\u0a41 \u0965\n" +
            "\u0a13\u0a1f \u0a17\u0a4b\u0a35\u0a3f\u0a70\u0a26 \u0a17\u0a4b\u0a2a\u0a3e\u0a32 \u0a30\u0a3e\u0a07 \u0a38\u0a47\u0a35\u0a3e \u0a38\u0a41\u0a06\u0a2e\u0a40 \u0a32\u0a3e\u0a39\u0a41 \u0965\n" +
            "\u0a2c\u0a3f\u0a16\u0a3f\u0a06 \u0a2a\u0a4b\u0a39\u0a3f \u0a28 \u0a38\u0a15\u0a08 \u0a2e\u0a3f\u0a32\u0a3f \u0a38\u0a3e\u0a27\u0a42 \u0a17\u0a41\u0a23 \u0a17\u0a3e\u0a39\u0a41 \u0965\n" +
            "\u0a1c\u0a39 \u0a24\u0a47 \u0a09\u0a2a\u0a1c\u0a40 \u0a24\u0a39 \u0a2e\u0a3f\u0a32\u0a40 \u0a38\u0a1a\u0a40 \u0a2a\u0a4d\u0a30\u0a40\u0a24\u0a3f \u0a38\u0a2e\u0a3e\u0a39\u0a41 \u0965\n" +
            "\u0a15\u0a30\u0a41 \u0a17\u0a39\u0a3f \u0a32\u0a40\u0a28\u0a40 \u0a2a\u0a3e\u0a30\u0a2c\u0a4d\u0a30\u0a39\u0a2e\u0a3f \u0a2c\u0a39\u0a41\u0a5c\u0a3f \u0a28 \u0a35\u0a3f\u0a1b\u0a41\u0a5c\u0a40\u0a06\u0a39\u0a41 \u0965\n" +
            "\u0a2c\u0a3e\u0a30\u0a3f \u0a1c\u0a3e\u0a09 \u0a32\u0a16 \u0a2c\u0a47\u0a30\u0a40\u0a06 \u0a39\u0a30\u0a3f \u0a38\u0a1c\u0a23\u0a41 \u0a05\u0a17\u0a2e \u0a05\u0a17\u0a3e\u0a39\u0a41 \u0965\n" +
            "\u0a38\u0a30\u0a2e \u0a2a\u0a08 \u0a28\u0a3e\u0a30\u0a3e\u0a07\u0a23\u0a48 \u0a28\u0a3e\u0a28\u0a15 \u0a26\u0a30\u0a3f \u0a2a\u0a08\u0a06\u0a39\u0a41 \u0965\n" +
            "\u0a2a\u0a4b\u0a16\u0a41 \u0a38\u0a4b\u0a41\u0a39\u0a70\u0a26\u0a3e \u0a38\u0a30\u0a2c \u0a38\u0a41\u0a16 \u0a1c\u0a3f\u0a38\u0a41 \u0a2c\u0a16\u0a38\u0a47 \u0a35\u0a47\u0a2a\u0a30\u0a35\u0a3e\u0a39\u0a41 \u0965\u0a67\u0a67\u0965(\u0a05\u0a70\u0a17 \u0a67\u0a69\u0a6b)";
    /**
     * Working buffer for parseHukamnamaByType. That method resets it to empty on each call before
     * building its result into it.
     */
    String stringOfHukamanama = "";

    /**
     * Builds a fresh list of fixed image addresses on every call and returns one picked uniformly
     * at random. The result is never null or empty, because the list always holds its literal
     * entries.
     */
    public String urlImg() {
        ArrayList<String> images = new ArrayList<>();
        images.add("https://images.pexels.com/photos/3182439/pexels-photo-3182439.jpeg?cs=srgb&dl=nipa-huts-3182439.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1784577/pexels-photo-1784577.jpeg");
        images.add("https://images.pexels.com/photos/1784577/pexels-photo-1784577.jpeg?cs=srgb&dl=green-leafed-plant-1784577.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/884547/pexels-photo-884547.jpeg?cs=srgb&dl=green-fern-plant-884547.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2100804/pexels-photo-2100804.jpeg?cs=srgb&dl=green-hill-2100804.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1653629/pexels-photo-1653629.jpeg?cs=srgb&dl=water-dew-on-green-and-brown-leaves-1653629.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/691031/pexels-photo-691031.jpeg?cs=srgb&dl=green-tree-below-white-sky-691031.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2217365/pexels-photo-2217365.jpeg?cs=srgb&dl=landscape-photo-of-riverand-pine-trees-2217365.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/392586/pexels-photo-392586.jpeg?cs=srgb&dl=body-of-water-aerial-photography-392586.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2948261/pexels-photo-2948261.jpeg?cs=srgb&dl=red-berries-tree-thriving-with-fruits-2948261.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1179225/pexels-photo-1179225.jpeg?cs=srgb&dl=body-of-water-and-green-field-under-blue-sky-photo-1179225.jpg&fm=jpg");
        // This entry is identical to the one before it, so that address is twice as likely to be
        // picked as an address listed only once.
        images.add("https://images.pexels.com/photos/1179225/pexels-photo-1179225.jpeg?cs=srgb&dl=body-of-water-and-green-field-under-blue-sky-photo-1179225.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2825343/pexels-photo-2825343.jpeg?cs=srgb&dl=scenic-photo-of-starry-night-sky-2825343.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1624438/pexels-photo-1624438.jpeg?cs=srgb&dl=scenic-view-of-rocky-mountain-during-evening-1624438.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1006121/pexels-photo-1006121.jpeg?cs=srgb&dl=scenic-view-of-the-forest-during-sunrise-1006121.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2033997/pexels-photo-2033997.jpeg?cs=srgb&dl=sakura-tree-2033997.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1486974/pexels-photo-1486974.jpeg?cs=srgb&dl=symmetrical-photography-of-clouds-covered-blue-sky-1486974.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/40465/pexels-photo-40465.jpeg?cs=srgb&dl=blue-lake-nature-water-40465.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/259707/pexels-photo-259707.jpeg?cs=srgb&dl=beautiful-blur-close-up-delicate-259707.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/70365/forest-sunbeams-trees-sunlight-70365.jpeg?cs=srgb&dl=tree-with-brunch-and-green-leaves-during-sunset-70365.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1666021/pexels-photo-1666021.jpeg?cs=srgb&dl=scenic-view-of-mountain-1666021.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1477430/pexels-photo-1477430.jpeg?cs=srgb&dl=sunlight-beaming-on-green-trees-1477430.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1172064/pexels-photo-1172064.jpeg?cs=srgb&dl=brown-wooden-house-surrounded-by-green-trees-1172064.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2480584/pexels-photo-2480584.jpeg?cs=srgb&dl=waterfalls-surrounded-by-trees-2480584.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1717203/pexels-photo-1717203.jpeg?cs=srgb&dl=photo-of-waterfalls-during-daytime-1717203.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2406388/pexels-photo-2406388.jpeg?cs=srgb&dl=time-lapse-photography-of-waterfall-2406388.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1460668/pexels-photo-1460668.jpeg?cs=srgb&dl=waterfalls-on-mountain-1460668.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/7525/water-trees.jpg?cs=srgb&dl=waterfall-stream-brook-nature-7525.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1995916/pexels-photo-1995916.jpeg?cs=srgb&dl=waterfalls-and-concrete-bridge-1995916.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2406455/pexels-photo-2406455.jpeg?cs=srgb&dl=time-lapse-photography-of-flowing-waterfall-2406455.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/878150/pexels-photo-878150.jpeg?cs=srgb&dl=body-of-water-in-between-of-rock-formation-under-blue-sky-at-878150.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1650890/pexels-photo-1650890.jpeg?cs=srgb&dl=photo-of-waterfalls-during-daytime-1650890.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1805854/pexels-photo-1805854.jpeg?cs=srgb&dl=beautiful-waterfall-cascade-scenery-1805854.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/2405071/pexels-photo-2405071.jpeg?cs=srgb&dl=time-lapse-photography-of-waterfall-2405071.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/7153/water-rocks-trees-waterfall.jpg?cs=srgb&dl=water-rocks-waterfall-stream-7153.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1056117/pexels-photo-1056117.jpeg?cs=srgb&dl=photography-of-waterfall-1056117.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1620372/pexels-photo-1620372.jpeg?cs=srgb&dl=photo-of-waterfalls-1620372.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1353242/pexels-photo-1353242.jpeg?cs=srgb&dl=blue-body-of-water-1353242.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/149373/pexels-photo-149373.jpeg?cs=srgb&dl=thin-waterfall-149373.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/861313/pexels-photo-861313.jpeg?cs=srgb&dl=waterfall-between-trees-861313.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/1875480/pexels-photo-1875480.jpeg?cs=srgb&dl=photo-of-waterfall-1875480.jpg&fm=jpg");
        images.add("https://images.pexels.com/photos/358457/pexels-photo-358457.jpeg?cs=srgb&dl=bridge-cascade-environment-fall-358457.jpg&fm=jpg");
        images.add("https://images.unsplash.com/photo-1538677685457-bfe8192dbdf6?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-one-zOLH3yeBTEY-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1551945326-df678a97c3af?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-two-nLBw1ZMyPQg-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1537355233-8997913eaaa7?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-three-dlTcg14mxmE-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1548291616-bfccc8db731d?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-four-vKNjdRBqep0-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1513682322455-ea8b2d81d418?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-five-KCQz_b2Hgi8-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1487622750296-6360190669a1?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-six-ny6qxqv_m04-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1586348943529-beaae6c28db9?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-seven-lsoogGC_5dg-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1547036967-23d11aacaee0?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-eight-DD1fSz2HF1s-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1510797215324-95aa89f43c33?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-nine-a8lTjWJJgLA-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1483086431886-3590a88317fe?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-ten-uhoILl3HUZM-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1518495973542-4542c06a5843?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-eleven-EwKXn5CapA4-unsplash.jpg");
        images.add("https://images.unsplash.com/photo-1513836279014-a89f7a76ae86?ixlib=rb-1.2.1&q=80&fm=jpg&crop=entropy&cs=tinysrgb&dl=author-twelve-4rDCa5hBlCs-unsplash.jpg");


        // Math.random() lies in [0, 1), so multiplying by the size and truncating gives an index
        // from 0 to size - 1. For example, 0.999 times 54 is 53.9, which truncates to 53, the last
        // valid index.
        int random = (int) (Math.random() * images.size());

        return images.get(random);
    }

    /**
     * Shows a long-duration toast placed at the centre of the screen. The 10, 10 offsets move it
     * slightly right and down from the exact centre.
     */
    public void centralToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 10, 10);
        toast.show();
    }


    /**
     * Returns true only when the active network's type is Wi-Fi or mobile data, and false for any
     * other type such as TYPE_ETHERNET. Connection state is not checked: the type of the active
     * network alone decides the result.
     */
    public boolean checkConnection(Context context) {
        boolean isOnline = false;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when there is no active network. The next line
            // then throws a NullPointerException inside the try, the catch below swallows it, and
            // the method returns the initial false.
            info = connectivityManager.getActiveNetworkInfo();

            // The two type checks are separate if statements rather than else-if, but a network
            // has only one type, so at most one of them matches.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(info.getTypeName());
                isOnline = true;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(info.getTypeName());
                isOnline = true;
            }

        } catch (Exception e) {
            // Any failure, including a null network or a missing system service, is printed to
            // standard output and turns into a false result rather than an exception for the
            // caller.
            System.out.println("Exception at network connection....." + e);
        }
        return isOnline;
    }

    /**
     * Returns a new, empty list on each call. Callers can add to it freely without affecting one
     * another or any later call.
     */
    public static ArrayList<String> returnLINKS() {
        ArrayList<String> LINKS = new ArrayList<>();

        return LINKS;
    }


    /**
     * Turns the gurmukhi and hindi strings into grid items, one per character, pairing the
     * character at each position of the first string with the character at the same position of
     * the second.
     */
    public ArrayList<GridItemObject> getGurmukhi() {
        ArrayList<GridItemObject> gridItemObjects = new ArrayList<>();
        String[] meaningOfLetterArray;
        String[] wordArray;

        // split("") breaks a string into single-character pieces. The loop takes its count from
        // meaningOfLetterArray and also indexes wordArray, so both strings must split into the
        // same number of pieces or wordArray[x] throws ArrayIndexOutOfBoundsException.
        meaningOfLetterArray = gurmukhi.split("");
        wordArray = hindi.split("");

        for (int x = 0; x < meaningOfLetterArray.length; x++) {
            gridItemObjects.add(new GridItemObject(meaningOfLetterArray[x], wordArray[x]));
        }
        return gridItemObjects;
    }

    /**
     * Opens a store page for packageName from any Context. It uses the store app's market: link
     * when that app is installed, and otherwise falls back to the web page in a browser.
     */
    public static void smartlyOpenPackage(Context context, String packageName) {
        // Logged at error level under the tag ContentValues, so the line shows up even when log
        // output is filtered to errors only.
        Log.e("ContentValues", "smartlyOpenPackage: package name : " + packageName);
        String url;
        try {
            /*
            forcing the app to open on Playstore
             */
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            // Reached only when getPackageInfo finds the store app's package. The market: scheme
            // then routes the view intent to that app instead of a browser.
            url = "market://details?id=" + packageName;


        } catch (Exception e) {
            // getPackageInfo throws NameNotFoundException when the store app is absent. The broad
            // catch turns that, or any other failure, into the https form, which any browser can
            // open.
            url = "https://play.google.com/store/apps/details?id=" + packageName;

        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK is needed because context may be an Application or service rather
        // than an Activity, and starting an activity from such a context without it throws.
        // NEW_DOCUMENT additionally opens the target as a separate entry in the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(intent);
    }

    /**
     * Same URL choice and flags as smartlyOpenPackage, but it returns the Intent without starting
     * it. The caller can then start it, wrap it, or hand it to a notification.
     */
    public Intent packageOnPlayStore(Context context, String packageName) {
        String url;
        try {
            /*
            forcing the app to open on Playstore
             */
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            url = "market://details?id=" + packageName;
        } catch (Exception e) {
            url = "https://play.google.com/store/apps/details?id=" + packageName;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

    /**
     * Opens a chooser for sending a support email whose body holds the OS release, app version,
     * brand, model and manufacturer. The caller's Context must be able to start activities.
     */
    public void reportIssue(Context context) {
        String version = null;
        String deviceInformation = null;
        try {
            // Looks up this app's own package, which should always be found. If
            // NameNotFoundException is thrown anyway, the empty catch leaves deviceInformation
            // null, and the email then opens with no body text.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            deviceInformation = "\n\n-----------------------------\n"
                    + "Please don't remove this information\n Device OS: Android \n Device OS version: " +
                    Build.VERSION.RELEASE +
                    "\n App Version: " +
                    version +
                    "\n Device Brand: " +
                    Build.BRAND +
                    "\n Device Model: " +
                    Build.MODEL +
                    "\n Device Manufacturer: " +
                    Build.MANUFACTURER;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // ACTION_SEND with the fixed recipient array below; EXTRA_EMAIL must be a String array,
        // not a single String, for mail apps to fill the To field.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        String aEmailList[] = {"support@mail.example"};

        // The message/rfc822 type limits the chooser to apps that declare they handle email
        // messages, leaving out general text-sharing targets.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, aEmailList);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Query from SGGS app");
        // setFlags replaces any existing flags rather than adding to them; here NEW_TASK is the
        // only flag, so the inner send intent can start from a non-Activity context.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_TEXT, deviceInformation);
        // createChooser makes the system show its app picker even if the user has a default mail
        // app. The string passed in is only the picker's title.
        context.startActivity(Intent.createChooser(emailIntent, "Send through GMAIL please..."));

    }

    /**
     * Sends a fixed promotional text with store links through the system share sheet. Because the
     * intent is started directly rather than through createChooser, the system may use a default
     * handler the user has already chosen.
     */
    public void shareAppp(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Set so that the share can be started from a non-Activity Context, which would otherwise
        // throw when startActivity is called.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT,
                "Guru Granth Sahib Darpan in 4 different languages | Ang wise audio by 3 Granthi Sahibs |  Katha Pankti Wise | Read Line by Line and Understand" +
                        "\uD83D\uDC4D.\n" +
                        "To install, tap the following link:" +
                        "\n\nhttps://play.google.com/store/apps/details?id=centra.com.srigurugranthsahibji" +
                        "\n\nIphone version: \n\nhttps://apps.apple.com/us/app/guru-granth-sahib-jii/id1563804157");
        // text/plain fits the single EXTRA_TEXT payload and lets any text-receiving app appear as
        // a target.
        intent.setType("text/plain");
        context.startActivity(intent);

    }

    /**
     * Holds the parsed lines from the most recent parseHukamnamaByType call. It is replaced on
     * every call, so earlier results are not kept.
     */
    List<Gurmukhi> listLine;

    /**
     * Returns the text of every parsed line inside the first <AngWiseLine>...</AngWiseLine>
     * section of s, each followed by a newline. s must be non-null, since trim is called on it
     * before any check.
     */
    public String parseHukamnamaByType(String AngWiseLine, String s) {
        // A blank or whitespace-only s returns the fixed message "no data found" and skips
        // parsing, so callers must compare against that text rather than check for an empty
        // string.
        if (s.trim().length() == 0)
            return "no data found";
        else {
            // Everything before the first opening tag lands at index 0 and is dropped. If the
            // opening tag is absent, split returns a single element and angOrLine[1] throws
            // ArrayIndexOutOfBoundsException, so s must contain the tag. The tag name is used as a
            // regular expression, so regex metacharacters in AngWiseLine change the match.
            String[] angOrLine = s.split("<"+AngWiseLine+">");
            // Keeps only the text before the first closing tag. For example, with tag ang and s =
            // "x<ang><a/><b/></ang>y", the first split leaves "<a/><b/></ang>y" and this one
            // leaves "<a/><b/>".
            angOrLine = angOrLine[1].split("</"+AngWiseLine+">");
            // The extracted fragment is encoded as UTF-8 bytes using the Charset constant from
            // OkHttp's Util, so the parser reads it as an in-memory stream with no file or network
            // access.
            InputStream inputStream = new ByteArrayInputStream(angOrLine[0].getBytes(Util.UTF_8));
            // XmlPullParserHandler turns the fragment into Gurmukhi objects. The result is stored
            // in the listLine field and the loop below calls size on it, so the parse must return
            // a list rather than null.
            listLine = new XmlPullParserHandler().parse(inputStream);
            // Reset before appending, because the field outlives each call; without this the text
            // would pile up from one call to the next.
            stringOfHukamanama = "";

            // Appends each line followed by a newline, so a two-line result looks like "a\nb\n",
            // with a trailing newline. An empty parse result gives an empty string.
            for (int i = 0; i < listLine.size(); i++) {
                stringOfHukamanama += listLine.get(i).getLine().toString() + "\n";
            }

            return stringOfHukamanama;
        }

    }

    /**
     * Reports whether the keyguard currently restricts input, which is true while the lock screen
     * is showing. The value is also logged at error level.
     */
    public static boolean isLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
        Log.e("ContentValues", "onCreate: lock status: " + isLocked);
        return isLocked;
    }

    /**
     * Despite its parameter name, uri must be a package id. The method returns true when
     * PackageManager can resolve that package.
     */
    public boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            // GET_ACTIVITIES also loads the package's activity list, which this method never
            // reads. Only whether NameNotFoundException is thrown decides the result.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Sets the music stream to its device maximum. The level is read from the device on each call,
     * so the same code works for devices with different volume steps.
     */
    public void maxTheSound(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The last argument, 0, passes no flags, so the change happens without showing the volume
        // panel and without playing a feedback sound.
        audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0);
    }

    /**
     * Resolves a fixed palette of 25 colour resources and returns one at random. The whole array
     * is rebuilt on every call, even though only one value is used.
     */
    public static int returnLightColor(Context context) {
        int colors[] = {
                context.getResources().getColor(R.color.one),
                context.getResources().getColor(R.color.two),
                context.getResources().getColor(R.color.three),
                context.getResources().getColor(R.color.four),
                context.getResources().getColor(R.color.five),


                context.getResources().getColor(R.color.one1),
                context.getResources().getColor(R.color.two1),
                context.getResources().getColor(R.color.three1),
                context.getResources().getColor(R.color.four1),
                context.getResources().getColor(R.color.five1),

                context.getResources().getColor(R.color.one2),


                context.getResources().getColor(R.color.one3),
                context.getResources().getColor(R.color.two3),
                context.getResources().getColor(R.color.three3),
                context.getResources().getColor(R.color.four3),
                context.getResources().getColor(R.color.five3),

                context.getResources().getColor(R.color.one4),
                context.getResources().getColor(R.color.two4),
                context.getResources().getColor(R.color.three4),
                context.getResources().getColor(R.color.five4),


                context.getResources().getColor(R.color.one5),
                context.getResources().getColor(R.color.two5),
                context.getResources().getColor(R.color.three5),
                context.getResources().getColor(R.color.four5),
                context.getResources().getColor(R.color.five5)
        };

        // The same truncation as in urlImg: with 25 entries, Math.random() times 25 runs from 0 up
        // to just below 25, so the index is 0 to 24.
        int random = (int) (Math.random() * colors.length);

        return colors[random];
    }

    /**
     * Picks at random from the parallel dark palette of 25 colour resources, whose names add a
     * trailing 7 to the light names. It has the same structure and index range as
     * returnLightColor.
     */
    public static int returnDarkColor(Context context) {
        int colors[] = {
                context.getResources().getColor(R.color.one7),
                context.getResources().getColor(R.color.two7),
                context.getResources().getColor(R.color.three7),
                context.getResources().getColor(R.color.four7),
                context.getResources().getColor(R.color.five7),


                context.getResources().getColor(R.color.one17),
                context.getResources().getColor(R.color.two17),
                context.getResources().getColor(R.color.three17),
                context.getResources().getColor(R.color.four17),
                context.getResources().getColor(R.color.five17),

                context.getResources().getColor(R.color.one27),


                context.getResources().getColor(R.color.one37),
                context.getResources().getColor(R.color.two37),
                context.getResources().getColor(R.color.three37),
                context.getResources().getColor(R.color.four37),
                context.getResources().getColor(R.color.five37),

                context.getResources().getColor(R.color.one47),
                context.getResources().getColor(R.color.two47),
                context.getResources().getColor(R.color.three47),
                context.getResources().getColor(R.color.five47),


                context.getResources().getColor(R.color.one57),
                context.getResources().getColor(R.color.two57),
                context.getResources().getColor(R.color.three57),
                context.getResources().getColor(R.color.four57),
                context.getResources().getColor(R.color.five57)
        };

        // Same index derivation as above, giving 0 to 24 for the 25 dark colours.
        int random = (int) (Math.random() * colors.length);

        return colors[random];
    }

    /**
     * Uses the local 24-hour clock: hours 0 to 5 and 21 to 23 count as night. For example, 22
     * returns true and 14 returns false.
     */
    public static boolean isNight() {
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        // Hours 6 to 11 match none of the branches and reach the final return false. The two
        // middle branches also return false, so only the first and last branches ever yield true.
        if (timeOfDay >= 0 && timeOfDay < 6) {
            return true;
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            return false;
        } else if (timeOfDay >= 16 && timeOfDay < 21) {
            return false;
        } else if (timeOfDay >= 21 && timeOfDay < 24) {
            return true;
        }
        return false;
    }

    /**
     * Returns the current local date as text and prints the full current time to standard output
     * as a side effect.
     */
    public String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        System.out.println("Current time => " + date);

        // The pattern gives a two-digit day, the month name abbreviation in the default locale,
        // and a four-digit year, for example 07-Mar- followed by the year in an English locale. A
        // new formatter is created per call, so no formatter is shared.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(date);
        return formattedDate;
    }

    /**
     * Shows a short toast near the top of the screen with the oxygen_light font, yellow text at
     * size 25 and a rounded black background. If any styling step fails, it still shows the
     * message as a plain short toast.
     */
    public void ct(Context context, String message) {
        try {
            // Custom Font Toast
            Typeface font = ResourcesCompat.getFont(context, R.font.oxygen_light);
            // The span covers the whole message, 0 to length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // the span from growing if text is inserted at either edge.
            SpannableString str = new SpannableString(message);
            str.setSpan(new TypefaceSpan(font), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Toast
            Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
            // Moves the toast to the top-centre with no offset, unlike centralToast, which centres
            // it.
            toast.setGravity(Gravity.TOP, 0, 0);

            // Assumes the default toast view is a LinearLayout whose first child is its TextView.
            // If getView returns null or another layout, the cast or call throws and control goes
            // to the catch below.
            LinearLayout group = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) group.getChildAt(0);
            // Colours are resolved through getResources().getColor, and the background drawable is
            // applied to the toast's own view rather than to the text.
            messageTextView.setTextColor(context.getResources().getColor(R.color.yello));
            toast.getView().setBackground(context.getResources().getDrawable(R.drawable.round_borders_button_black_toast));
            // The one-argument setTextSize treats the value as scaled pixels, so the 25 grows with
            // the user's system font-size setting.
            messageTextView.setTextSize(25);
            // Repeats the LENGTH_SHORT already given to makeText; the toast's duration stays
            // short.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            // The stack trace is printed, and then the fallback toast shows the original unstyled
            // message, so the user still sees text whatever went wrong above.
            e.printStackTrace();

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static counterpart of appInstalledOrNot that looks up ApplicationInfo instead of
     * PackageInfo. It returns false only when NameNotFoundException is thrown.
     */
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns a random int from min to max, both ends included.
     */
    public static int randomNumber(int min, int max) {
        Random rand = new Random();
        // nextInt(n) gives 0 to n - 1, so adding min shifts the range. For example, min 3 and max
        // 7 give nextInt(5), which is 0 to 4, plus 3, which is 3 to 7. If max is below min, n is
        // zero or negative and nextInt throws IllegalArgumentException. A span wider than
        // Integer.MAX_VALUE overflows n in the same way.
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Reads a whole asset file as UTF-8 text and returns it, or returns null on any IOException,
     * for example when no asset of that name exists. Callers must check for null.
     */
    public String loadKathaFromJson(Context context, String jsonFile) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFile);
            // The buffer is sized from available(), so the returned text holds exactly as many
            // bytes as that call reported.
            int size = is.available();
            byte[] buffer = new byte[size];
            // A single read call fills the buffer; the stream is closed straight after it, on the
            // success path.
            is.read(buffer);
            is.close();
            // The bytes are decoded as UTF-8, so assets stored in another encoding come out with
            // garbled characters.
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        return json;
    }

    // Links keep the literal "$DYMAMIC_DOMAIN" prefix for callers to replace
    public static String santhya() {
        // The array brackets are added around the objects; every object except the last is
        // followed by a comma, so the result parses as a JSON array.
        String start = "[";
        String end = "]";
        String myJsonArray = start;
        // The first entries point into a nitnem/ folder and are named with Gurmukhi text, while
        // the later ones sit at the top level and are named by Ang range.
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "nitnem/%E0%A8%9C%E0%A8%AA%E0%A9%81%E0%A8%9C%E0%A9%80%20%E0%A8%B8%E0%A8%BE%E0%A8%B9%E0%A8%BF%E0%A8%AC%20%E0%A8%B8%E0%A9%B0%E0%A8%A5%E0%A8%BF%E0%A8%86.mp3"
                + "\",\"name\":\"" + "ਜਪੁਜੀ ਸਾਹਿਬ ਸੰਥਿਆ" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "nitnem/%E0%A8%9C%E0%A8%BE%E0%A8%AA%E0%A9%81%20%E0%A8%B8%E0%A8%BE%E0%A8%B9%E0%A8%BF%E0%A8%AC%20%E0%A8%B8%E0%A9%B0%E0%A8%96%E0%A8%BF%E0%A8%86.mp3"
                + "\",\"name\":\"" + "ਜਾਪੁ ਸਾਹਿਬ ਸੰਖਿਆ" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "nitnem/%E0%A8%9A%E0%A9%8C%E0%A8%AA%E0%A8%88%20%E0%A8%B8%E0%A8%BE%E0%A8%B9%E0%A8%BF%E0%A8%AC%20%E0%A8%B8%E0%A9%B0%E0%A8%A5%E0%A8%BF%E0%A8%86.mp3"
                + "\",\"name\":\"" + "ਚੌਪਈ ਸਾਹਿਬ ਸੰਥਿਆ" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "nitnem/%E0%A8%A4%E0%A9%8D%E0%A8%B5%E0%A8%AA%E0%A9%8D%E0%A8%B0%E0%A8%B8%E0%A8%BE%E0%A8%A6%E0%A8%BF_%E0%A8%B8%E0%A9%8D%E0%A8%B5%E0%A9%88%E0%A8%AF%E0%A9%87_%E0%A8%B8%E0%A9%B0%E0%A8%A5%E0%A8%BF%E0%A8%86.mp3"
                + "\",\"name\":\"" + "ਤ੍ਵਪ੍ਰਸਾਦਿ ਸ੍ਵੈਯੇ ਸੰਥਿਆ" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "nitnem/%E0%A8%85%E0%A8%A8%E0%A9%B0%E0%A8%A6%E0%A9%81%20%E0%A8%B8%E0%A8%BE%E0%A8%B9%E0%A8%BF%E0%A8%AC%20%E0%A8%B8%E0%A9%B0%E0%A8%A5%E0%A8%BF%E0%A8%86.mp3"
                + "\",\"name\":\"" + "ਅਨੰਦੁ ਸਾਹਿਬ ਸੰਥਿਆ" + "\"},";
        // Each name repeats the file name with "Ang " in front and the percent-encoded spaces
        // shown as spaces. Keep a trailing comma after every entry except the last, because the
        // last entry alone must end without one.
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1%20to%208.mp3"
                + "\",\"name\":\"" + "Ang 1 to 8.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "8%20to%2013.mp3"
                + "\",\"name\":\"" + "Ang 8 to 13.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "14%20to%2023.mp3"
                + "\",\"name\":\"" + "Ang 14 to 23.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "23%20to%2040.mp3"
                + "\",\"name\":\"" + "Ang 23 to 40.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "40%20to%2050.mp3"
                + "\",\"name\":\"" + "Ang 40 to 50.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "50%20to%2060.mp3"
                + "\",\"name\":\"" + "Ang 50 to 60.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "60%20to%2071.mp3"
                + "\",\"name\":\"" + "Ang 60 to 71.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "71%20to%2078.mp3"
                + "\",\"name\":\"" + "Ang 71 to 78.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "78%20to%2090.mp3"
                + "\",\"name\":\"" + "Ang 78 to 90.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "90%20to%20100.mp3"
                + "\",\"name\":\"" + "Ang 90 to 100.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "100%20to%20109.mp3"
                + "\",\"name\":\"" + "Ang 100 to 109.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "109%20to%20120.mp3"
                + "\",\"name\":\"" + "Ang 109 to 120.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "120%20to130.mp3"
                + "\",\"name\":\"" + "Ang 120 to130.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "130%20to140.mp3"
                + "\",\"name\":\"" + "Ang 130 to140.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "140%20to%20150.mp3"
                + "\",\"name\":\"" + "Ang 140 to 150.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "150%20to%20160.mp3"
                + "\",\"name\":\"" + "Ang 150 to 160.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "160%20to%20170.mp3"
                + "\",\"name\":\"" + "Ang 160 to 170.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "170%20to%20180.mp3"
                + "\",\"name\":\"" + "Ang 170 to 180.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "180%20to%20195.mp3"
                + "\",\"name\":\"" + "Ang 180 to 195.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "195%20to%20205.mp3"
                + "\",\"name\":\"" + "Ang 195 to 205.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "205%20to%20210.mp3"
                + "\",\"name\":\"" + "Ang 205 to 210.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "210%20to218.mp3"
                + "\",\"name\":\"" + "Ang 210 to218.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "219%20to%20235.mp3"
                + "\",\"name\":\"" + "Ang 219 to 235.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "235%20to249.mp3"
                + "\",\"name\":\"" + "Ang 235 to249.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "250%20to%20262.mp3"
                + "\",\"name\":\"" + "Ang 250 to 262.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "262%20to%20275.mp3"
                + "\",\"name\":\"" + "Ang 262 to 275.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "275%20to%20286.mp3"
                + "\",\"name\":\"" + "Ang 275 to 286.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "286%20to%20300.mp3"
                + "\",\"name\":\"" + "Ang 286 to 300.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "300%20to310.mp3"
                + "\",\"name\":\"" + "Ang 300 to310.mp3" + "\"},";


        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "310%20to%20323.mp3"
                + "\",\"name\":\"" + "Ang 310 to 323.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "323%20to%20334.mp3"
                + "\",\"name\":\"" + "Ang 323 to 334.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "334%20to%20347.mp3"
                + "\",\"name\":\"" + "Ang 334 to 347.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "347%20to%20360.mp3"
                + "\",\"name\":\"" + "Ang 347 to 360.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "360%20to%20375.mp3"
                + "\",\"name\":\"" + "Ang 360 to 375.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "375%20to%20386.mp3"
                + "\",\"name\":\"" + "Ang 375 to 386.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "386%20to%20400.mp3"
                + "\",\"name\":\"" + "Ang 386 to 400.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "400%20to%20411.mp3"
                + "\",\"name\":\"" + "Ang 400 to 411.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "411%20to%20425.mp3"
                + "\",\"name\":\"" + "Ang 411 to 425.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "426%20to%20440.mp3"
                + "\",\"name\":\"" + "Ang 426 to 440.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "440%20to%20455.mp3"
                + "\",\"name\":\"" + "Ang 440 to 455.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "455%20to%20470.mp3"
                + "\",\"name\":\"" + "Ang 455 to 470.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "470%20to%20488.mp3"
                + "\",\"name\":\"" + "Ang 470 to 488.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "489%20to%20508.mp3"
                + "\",\"name\":\"" + "Ang 489 to 508.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "508%20to%20526.mp3"
                + "\",\"name\":\"" + "Ang 508 to 526.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "527%20to%20541.mp3"
                + "\",\"name\":\"" + "Ang 527 to 541.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "541%20to%20556.mp3"
                + "\",\"name\":\"" + "Ang 541 to 556.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "557%20to%20572.mp3"
                + "\",\"name\":\"" + "Ang 557 to 572.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "572%20to%20585.mp3"
                + "\",\"name\":\"" + "Ang 572 to 585.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "585%20to%20599.mp3"
                + "\",\"name\":\"" + "Ang 585 to 599.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "599%20to%20617.mp3"
                + "\",\"name\":\"" + "Ang 599 to 617.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "617%20to%20634.mp3"
                + "\",\"name\":\"" + "Ang 617 to 634.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "634%20to%20654.mp3"
                + "\",\"name\":\"" + "Ang 634 to 654.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "654%20to%20670.mp3"
                + "\",\"name\":\"" + "Ang 654 to 670.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "670%20to%20685.mp3"
                + "\",\"name\":\"" + "Ang 670 to 685.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "685%20to%20696.mp3"
                + "\",\"name\":\"" + "Ang 685 to 696.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "695%20to%20705.mp3"
                + "\",\"name\":\"" + "Ang 696 to 705.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "705%20to%20718.mp3"
                + "\",\"name\":\"" + "Ang 705 to 718.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "719%20to%20727.mp3"
                + "\",\"name\":\"" + "Ang 719 to 727.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "728%20to%20740.mp3"
                + "\",\"name\":\"" + "Ang 728 to 740.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "740%20to%20750.mp3"
                + "\",\"name\":\"" + "Ang 740 to 750.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "750%20to%20765.mp3"
                + "\",\"name\":\"" + "Ang 750 to 765.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "765%20to%20777.mp3"
                + "\",\"name\":\"" + "Ang 765 to 777.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "777%20to%20785.mp3"
                + "\",\"name\":\"" + "Ang 777 to 785.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "785%20to%20795.mp3"
                + "\",\"name\":\"" + "Ang 785 to 795.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "795%20to%20806.mp3"
                + "\",\"name\":\"" + "Ang 795 to 806.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "806%20to%20817.mp3"
                + "\",\"name\":\"" + "Ang 806 to 817.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "817%20to%20830.mp3"
                + "\",\"name\":\"" + "Ang 817 to 830.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "830%20to%20843.mp3"
                + "\",\"name\":\"" + "Ang 830 to 843.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "843%20to%20855.mp3"
                + "\",\"name\":\"" + "Ang 843 to 855.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "855%20to%20862.mp3"
                + "\",\"name\":\"" + "Ang 855 to 862.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "862%20to%20875.mp3"
                + "\",\"name\":\"" + "Ang 862 to 875.mp3" + "\"},";
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "876-886.mp3"
                + "\",\"name\":\"" + "876 to 885"  + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "886%20to%20894.mp3"
                + "\",\"name\":\"" + "Ang 886 to 894.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "894%20to%20905.mp3"
                + "\",\"name\":\"" + "Ang 894 to 905.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "905%20to%20916.mp3"
                + "\",\"name\":\"" + "Ang 905 to 916.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "917%20to%20929.mp3"
                + "\",\"name\":\"" + "Ang 917 to 929.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "929%20to%20938.mp3"
                + "\",\"name\":\"" + "Ang 929 to 938.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "936%20to%20946%20.mp3"
                + "\",\"name\":\"" + "Ang 936 to 946 .mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "947%20to%20966.mp3"
                + "\",\"name\":\"" + "Ang 947 to 966.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "966%20to%20988.mp3"
                + "\",\"name\":\"" + "Ang 966 to 988.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "97.mp3"
                + "\",\"name\":\"" + "Ang 97.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "989%20to1010.mp3"
                + "\",\"name\":\"" + "Ang 989 to1010.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1010%20to%201030.mp3"
                + "\",\"name\":\"" + "Ang 1010 to 1030.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1030%20to%201043.mp3"
                + "\",\"name\":\"" + "Ang 1030 to 1043.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1043%20to%201069.mp3"
                + "\",\"name\":\"" + "Ang 1043 to 1069.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1069%20to%201086.mp3"
                + "\",\"name\":\"" + "Ang 1069 to 1086.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1086%20to%201106.mp3"
                + "\",\"name\":\"" + "Ang 1086 to 1106.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1107%20to%201125.mp3"
                + "\",\"name\":\"" + "Ang 1107 to 1125.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1125%20to%201150.mp3"
                + "\",\"name\":\"" + "Ang 1125 to 1150.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1150%20to%201179.mp3"
                + "\",\"name\":\"" + "Ang 1150 to 1179.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1180%20to%201196.mp3"
                + "\",\"name\":\"" + "Ang 1180 to 1196.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1197%20to%201214.mp3"
                + "\",\"name\":\"" + "Ang 1197 to 1214.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1214%20to%201237.mp3"
                + "\",\"name\":\"" + "Ang 1214 to 1237.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1237%20to%201261.mp3"
                + "\",\"name\":\"" + "Ang 1237 to 1261.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1261%20to%201278.mp3"
                + "\",\"name\":\"" + "Ang 1261 to 1278.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1278%20to%201300.mp3"
                + "\",\"name\":\"" + "Ang 1278 to 1300.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1319%20to%201318.mp3"
                + "\",\"name\":\"" + "Ang 1319 to 1318.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1352%20to%201361.mp3"
                + "\",\"name\":\"" + "Ang 1352 to 1361.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1361%20to%201384.mp3"
                + "\",\"name\":\"" + "Ang 1361 to 1384.mp3" + "\"},";

        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1385%20to%201409.mp3"
                + "\",\"name\":\"" + "Ang 1385 to 1409.mp3" + "\"},";

        // The last entry closes with a bare brace; adding an entry after it means putting a comma
        // back here first.
        myJsonArray += "{\"link\":\"$DYMAMIC_DOMAIN" + "1410%20to%201430.mp3"
                + "\",\"name\":\"" + "Ang 1410 to 1430.mp3" + "\"}"; //last item has no trailing comma

        // Appends the closing bracket. The array is built by repeated string concatenation on
        // every call, so callers that need it often may keep the result.
        myJsonArray += end;
        return myJsonArray;
    }

    /**
     * A span that draws its text in a given Typeface; ct uses it to apply a custom font to a toast
     * message. As a non-static inner class, each instance holds a reference to the AppConstants
     * that created it.
     */
    class TypefaceSpan extends MetricAffectingSpan {

        /**
         * The typeface applied to both measuring and drawing. If it is null, setTypeface(null)
         * clears the paint's typeface, so the platform default is used.
         */
        private Typeface mTypeface;

        public TypefaceSpan(Typeface typeface) {
             mTypeface = typeface;
        }

        /**
         * Being a MetricAffectingSpan, the span takes part in layout measurement. Setting the same
         * typeface here as in updateDrawState keeps measured widths equal to the drawn glyphs, so
         * text is not clipped or overlapped.
         */
        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(mTypeface);
            // The flag is OR-ed into the existing flags so any already set, such as anti-aliasing,
            // are kept. Subpixel positioning spaces glyphs more evenly when they are drawn.
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        /**
         * Applied to the paint just before drawing. It mirrors updateMeasureState exactly, which
         * must stay true for measured and drawn text to match.
         */
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(mTypeface);
            tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
