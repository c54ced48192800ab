/*
 * Keeps the app's offline data in one SQLite database: ang texts and translations, Hindi darpan
 * pages, an amrit kirtan index and its shabads, katha and santhya audio lists, a keyword
 * dictionary, questions and answers, radio stations, quotes, daily attendance records, and audio
 * artists with their tracks and tags. Writers turn model objects into ContentValues. Existence
 * checks run a keyed SELECT and look only at moveToFirst. Readers walk a cursor and copy each
 * column by index into a new model object. Tables come from CREATE TABLE IF NOT EXISTS strings
 * that onCreate runs and onUpgrade runs again. Methods that call close shut the helper's shared
 * connection, and the next getReadableDatabase or getWritableDatabase call reopens it and runs
 * onOpen again.
 */
package centra.com.srigurugranthsahibji.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import centra.com.srigurugranthsahibji.AngDataHindi;
import centra.com.srigurugranthsahibji.WelcomeValue;
import centra.com.srigurugranthsahibji.amritKirtan.LetterTitle;
import centra.com.srigurugranthsahibji.aten.AttendanceObject;
import centra.com.srigurugranthsahibji.hindi.Amrit;
import centra.com.srigurugranthsahibji.live_kirtan.audio.DisplayHelperRadio;
import centra.com.srigurugranthsahibji.multi_items.NameIcon;
import centra.com.srigurugranthsahibji.pojos.SGGSObject;
import centra.com.srigurugranthsahibji.remove.AngDB;
import centra.com.srigurugranthsahibji.s_gurbani.AudioHelper;
import centra.com.srigurugranthsahibji.s_gurbani.AudioHelperTag;
import centra.com.srigurugranthsahibji.s_gurbani.DisplayHelperGlide;
import centra.com.srigurugranthsahibji.s_gurbani.TagCol;
import centra.com.srigurugranthsahibji.s_gurbani.ultimatum.UltimateAudioObject;
import centra.com.srigurugranthsahibji.santhya.SanthyaObject;
import centra.com.srigurugranthsahibji.shabadKosh.ShabadKosh;
import centra.com.srigurugranthsahibji.sikhiquesans.SikhiQuesAns;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * One SQLiteOpenHelper holds every local table. Most methods open the database per call, while
 * some read through the dba handle captured in onOpen. Flags are stored as the text "yes" or
 * "no", and every row read is positional, so the column order in each CREATE string must match the
 * reading code.
 */
public class AppDatabase extends SQLiteOpenHelper {
/**
 * FILENAME_A and NID_A name two artist-table columns. The same words also appear as literals
 * inside raw SQL in getNids, updateLastArtist, updateArtistTagLiking, isArtistLiked and
 * returnArtistImageName. Renaming these constants alone would leave those queries pointing at the
 * old column names.
 */
private static final String FILENAME_A = "filename";
private static final String NID_A = "nid";
private static final String TAG = "AppDatabase";

    public static final int VERSION = 12;
    ArrayList<SGGSObject> arrayListAllR;
    Context context;
    /**
     * Holds the result of the most recent detailsAboutAng call. Each call resets it to null first,
     * so after a lookup that finds nothing, both this field and the return value are null.
     */
    SGGSObject sggsObject;

    /**
     * sggsTable and the column names after it belong to the table built by CREATE_TABLE_STRING and
     * filled by addAngLocally. Several of addAngLocally's parameters share these names, which is
     * why that method reaches the fields through this.
     */
    String sggsTable = "sggsTable";
    String larivaar = "larivaar";
    String ang = "ang";
    String gurmukhi = "gurmukhi";
    String listrationEng = "listrationEng";
    String engTranslation = "engTranslation";
    String litrationDevnagri = "litrationDevnagri";
    String punjabi = "punjabi";
    String spanish = "spanish";
    /**
     * Both offline tables reuse the angNo-to-writer column fields below. The Gurdas table takes
     * only nine of them, so an AngDB read back from it has its other fields left unset.
     */
    String TABLE_GURDAS_OFFLINE = "TABLE_GURDAS_OFFLINE";
    String TABLE_SGGS_OFFLINE = "sGGSoFFLINEtABLE";
    String angNo = "angNo";
    String gurmukhiLarivaarBani = "gurmukhiLarivaarBani";
    String unicodeLarivaarBani = "unicodeLarivaarBani";
    String englishTranslation = "englishTranslation";
    String gurmukhiTranslation = "gurmukhiTranslation";
    String gurmukhiUnicodeTranslation = "gurmukhiUnicodeTranslation";
    String kivenPadhnaEng = "kivenPadhnaEng";
    String kivenPadhnaHindi = "kivenPadhnaHindi";
    String kivenPadhnaUrdu = "kivenPadhnaUrdu";
    String kivenPadhnaGurmukhi = "kivenPadhnaGurmukhi";
    String kivenPadhnaGurmukhiUnicode = "kivenPadhnaGurmukhiUnicode";
    String raagData = "raagData";
    String spanishTrans = "spanishTrans";
    String writer = "writer";

    String TABLE_AUDIO_ARTISTS = "table_audio_artists";
   String  TITLE = "title1";
    /**
     * IS_ARTIST_LIKED holds "yes" or "no". LAST_OPENED_TIME holds a millisecond count written as
     * text, or '0' after updateLastArtist. Both columns are declared text, so any SQL comparison
     * on them is textual rather than numeric.
     */
    String IS_ARTIST_LIKED = "ISTHISaRTISTlIKED";
    String LAST_OPENED_TIME = "lastopenendthisrtist";

    /**
     * These ultimate-shabad column names are public, unlike most names here, so code outside this
     * class can refer to the same columns through them.
     */
    public String UL_TITLE = "UL_TITLE";
    public String UL_PHOTO = "UL_PHOTO";
    public String UL_LINK = "UL_LINK";
    public String UL_IS_LIKED = "UL_IS_LIKED";
    public String UL_LAST_OPENED_TIME = "UL_LAST_OPENED_TIME";
    String TABLE_ULTIMATE_SHABADS = "TABLE_ULTIMATE_SHABADS";
    /**
     * UL_LINK is the primary key, so a second row with the same link is rejected, yet the update
     * methods below pick rows by UL_TITLE, which is not unique. UL_LAST_OPENED_TIME is declared
     * real, so SQLite stores the millisecond text from updateTimeUlShabad as a number and sorts it
     * numerically. In descending order 1000 comes before 999; compared as text, 999 would come
     * first.
     */
    String CREATE_TABLE_ULTIMATE_SHABADS  = "CREATE TABLE IF NOT EXISTS " + TABLE_ULTIMATE_SHABADS
            + "("+UL_TITLE+" text,"
            +UL_PHOTO+" text,"
            +UL_LINK+" text primary key,"
            +UL_IS_LIKED+" text,"
            +UL_LAST_OPENED_TIME+" real);";
   /**
    * One row per track, keyed by AUDIO_NID in CREATE_TABLE_AUDIO_SHABADS. A track links to an
    * artist only through the ARTIST_NID text; no foreign key ties it to TABLE_AUDIO_ARTISTS.
    */
   String TABLE_SHABADS = "TABLE_SHABADSS";

    /**
     * This table has no primary key, so insertArtists can store the same nid twice. Updates by nid
     * then change every copy, and readers that stop at the first row see whichever copy SQLite
     * returns first.
     */
    String CREATE_TABLE_AUDIO_ARTISTS  = "CREATE TABLE IF NOT EXISTS " + TABLE_AUDIO_ARTISTS
            + "(" + NID_A + " text,"
            + TITLE + " text,"
            + FILENAME_A + " text,"
            + IS_ARTIST_LIKED + " text,"
            + LAST_OPENED_TIME + " text);";

    String TABLE_SHABADS_TAGS = "TABLE_SHABADS_TAGS";
    String ARTIST_NAME = "ARTISTNAME";
    String ARTIST_ID = "ARTISTIDFOR_TAG";
    /**
     * AUDIO_NID and the other column names used here are static fields declared further down. Java
     * initializes static fields before any instance field initializer runs, so this string gets
     * their values, not null. placeDate is not an SQLite type name, and by SQLite's affinity rules
     * it gives the column numeric affinity. A value that looks like a number is stored as a
     * number, while getString still returns it as text.
     */
    String CREATE_TABLE_AUDIO_SHABADS_TAGS = "CREATE TABLE IF NOT EXISTS " + TABLE_SHABADS_TAGS
            + "(" + AUDIO_NID + " text primary key,"
            + NODE_TITLE+" text,"
            +AUDIO_PLAY_LINK+" text,"
            +DOWNLOAD_LINK+" placeDate,"
            +IS_DOWNLOADED+" placeDate,"
            +IS_LIKED+" text,"
            +LAST_PLAYED_TIME+" text,"
            +ARTIST_ID+" text,"
            +ARTIST_NAME+" text"
            +");";

    /**
     * TID is the primary key, so each tag id is stored once. getTidSea searches these rows by
     * TAG_NAME.
     */
    String TAGS_COLLECTION_TABLE = "tagscolection";
    String TID  = "TID";
    String TAG_NAME = "TAQG_";
    String CREATE_TABLE_TAG_COLLECTION  = "CREATE TABLE IF NOT EXISTS " + TAGS_COLLECTION_TABLE
            + "(" + TID + " text primary key,"
            + TAG_NAME + " text);";

    private String radioTitle = "titleOfRadio";
    private String radioThumbnail = "thumbnailOfRadio";
    private String radioUrl = "urlOfRadio";
    private static final String TABLE_RADIOS = "table_of_radios";
    /**
     * There is no key, so adding the same station twice gives two rows, and deleteRadios is the
     * only shown way to remove them. The CREATE order title, url, thumbnail is the order
     * getAllRadios reads by index.
     */
    String CREATE_TABLE_RADIOS  = "CREATE TABLE IF NOT EXISTS " + TABLE_RADIOS
            + "(" + radioTitle + " text,"
            + radioUrl + " text,"
            + radioThumbnail + " text);";


    private String quoteTitle = "quoted";
    private String tableQuote = "quoteTablke";
    /**
     * The quote text itself is the primary key, so each distinct quote is stored once.
     */
    String CREATE_TABLE_QUOTES  = "CREATE TABLE IF NOT EXISTS " + tableQuote
            + "(" + quoteTitle + " text primary key);";

    /**
     * There is no primary key: saveAngsggsOffline may store an ang more than once, and
     * returnAngOffline returns every copy. returnAngOffline reads these fourteen columns by index,
     * so a column added anywhere but the end shifts those indices.
     */
    String CREATE_TABLE_SGGS_OFFLINE = "CREATE TABLE IF NOT EXISTS " + TABLE_SGGS_OFFLINE
            + "(" + angNo + " text, "
            + gurmukhiLarivaarBani + " text, "
            + unicodeLarivaarBani + " text, "
            + englishTranslation + " text, "
            + gurmukhiTranslation + " text, "
            + gurmukhiUnicodeTranslation + " text, "
            + kivenPadhnaEng + " text, "
            + kivenPadhnaHindi + " text, "
            + kivenPadhnaUrdu + " text, "
            + kivenPadhnaGurmukhi + " text, "
            + kivenPadhnaGurmukhiUnicode + " text, "
            + raagData + " text, "
            + spanishTrans + " text, "
            + writer + " text);";


    /**
     * returnGurdasAngsOffline reads these nine columns at indices 0 to 8, in this order. There is
     * no key, so a repeated save adds another row.
     */
    String CREATE_TABLE_GURDAS_OFFLINE = "CREATE TABLE IF NOT EXISTS " + TABLE_GURDAS_OFFLINE
            + "(" + angNo + " text, "
            + gurmukhiLarivaarBani + " text, "
            + unicodeLarivaarBani + " text, "
            + englishTranslation + " text, "
            + kivenPadhnaEng + " text, "
            + kivenPadhnaHindi + " text, "
            + kivenPadhnaUrdu + " text, "
            + kivenPadhnaGurmukhi + " text, "
            + kivenPadhnaGurmukhiUnicode + " text);";

    /**
     * ang is the primary key, so detailsAboutAng finds at most one row per ang text. ang comes
     * third here, but detailsAboutAng names its columns in its own SELECT list, so this order does
     * not affect that read.
     */
    String CREATE_TABLE_STRING = "CREATE TABLE IF NOT EXISTS " + sggsTable
            + "(" + larivaar + " text, "
            + gurmukhi + " text, "
            + ang + " text primary key, "
            + listrationEng + " text, "
            + engTranslation + " text, "
            + litrationDevnagri + " text, "
            + punjabi + " text, "
            + spanish + " text  );";

    String TABLE_KATHA_AUDIOS = "table_katha_AUDIOS";

    String KATHA_TITLE = "sggsKathaTitle";
    String KATHA_URL = "kathasggsUrl";


    /**
     * KATHA_TITLE is the key, so each title keeps one URL. A second addKathaAudioInfo call for the
     * same title leaves the first URL in place.
     */
    String CREATE_TABLE_SGGS_KATHA_AUDIOS = "CREATE TABLE IF NOT EXISTS " + TABLE_KATHA_AUDIOS
            + "(" + KATHA_TITLE + " text PRIMARY KEY,"
            + KATHA_URL + " text);";

    String TABLE_HINDI_DARPAN = "HINDI_DARPAN_TABLE";
    String HINDI_ANG = "ANGhINDI";
    String HINDI_DATA = "DATAhINDI";

    /**
     * HINDI_ANG is the key, so the loop in getAngHindiDarpan sees at most one row per ang text.
     */
    String CREATE_TABLE_HINDI_DARPAN = "CREATE TABLE IF NOT EXISTS " + TABLE_HINDI_DARPAN
            + "(" + HINDI_ANG + " text PRIMARY KEY,"
            + HINDI_DATA + " text);";

    String TABLE_AMRIT_KIRTAN_INDEX = "index_AMRIT_KIRTAN_TABLE";
    String LETTER_AMRIT = "letterAmrit";
    String SHABAD_TITLE_AMRIT = "titleShabadAmrit";
 /**
  * The shabad title is the primary key, not the letter, so a title can sit under only one letter.
  * A second addAmritKirtanIndex with the same title and a different letter is rejected, and
  * getIndexAmritShabads for that second letter will not list it.
  */
 String CREATE_TABLE_INDEX_AMRIT_KIRTAN = "CREATE TABLE IF NOT EXISTS " + TABLE_AMRIT_KIRTAN_INDEX
            + "(" + LETTER_AMRIT + " text,"
            + SHABAD_TITLE_AMRIT + " text PRIMARY KEY);";

// string shabad table amrit
    String TABLE_AMRIT_SHABAD_TABLE = "AMRIT_SHABAD_TABLE";
    String LETTER_SS = "LETTER_SS";
    String SHABAD_TITLE_SS = "SHABAD_TITLE_SS";
    String ANG_INFO_SS = "ANG_INFO_SS";
    String ANG_URL_SS = "ANG_URL_SS";
    String FONT_PUNJABI_SS = "FONT_PUNJABI_SS";
    String FONT_HINDI_SS = "FONT_HINDI_SS";
    String FONT_ENGLISH_SS = "FONT_ENGLISH_SS";
    String FONT_ENGLISH_TRANS_SS = "FONT_ENGLISH_TRANS_SS";
    String AUDIO_URL_SS = "AUDIO_URL_SS";
    String VIDEO_URL_SS = "VIDEO_URL_SS";
    String IS_BOOKMARK = "IS_BOOKMARK";
    /**
     * There is no key, and the eleventh column is the "yes"/"no" bookmark flag.
     * returnFullShabadAmritAll reads indices 0 to 9 with SELECT *, so a new column must go after
     * IS_BOOKMARK to keep those indices valid.
     */
    String CREATE_TABLE_AMRIT_SHABAD = "CREATE TABLE IF NOT EXISTS " + TABLE_AMRIT_SHABAD_TABLE
            + "(" + LETTER_SS + " text, "
            + SHABAD_TITLE_SS + " text, "
            + ANG_INFO_SS + " text, "
            + ANG_URL_SS + " text, "
            + FONT_PUNJABI_SS + " text, "
            + FONT_HINDI_SS + " text, "
            + FONT_ENGLISH_SS + " text, "
            + FONT_ENGLISH_TRANS_SS + " text, "
            + AUDIO_URL_SS + " text, "
            + VIDEO_URL_SS + " text, "
            + IS_BOOKMARK + " text  );";

    String santhyaTitle = "santhyaTitle";
    String santhyaUrl = "santhyaUrl";
    private static final String TABLE_SANTHYA = "santhyaTable";

    /**
     * The title is the key, so insertSanthya's rewritten name decides what counts as a duplicate.
     * " 12.mp3" and "12.mp3" both become "Ang 12.mp3", and only the first of them is stored.
     */
    String CREATE_TABLE_SANTHYA= "CREATE TABLE IF NOT EXISTS " + TABLE_SANTHYA
            + "(" + santhyaTitle + " text primary key,"
            + santhyaUrl + " text);";

    String keyword = "k";
    String meaning = "m";
    String isLiked = "isKeywordLiked";
    private static final String TABLE_SHABAD_KOSH = "SHABADkOSH";

    /**
     * keyword is the primary key and insertKosh trims before storing, so "ab " and "ab" collide
     * and only the first meaning is kept.
     */
    String CREATE_TABLE_KOSH= "CREATE TABLE IF NOT EXISTS " + TABLE_SHABAD_KOSH
            + "(" + keyword + " text primary key,"
            + meaning + " text,"
            + isLiked + " text);";


    // question & answer
    String question = "ques";
    String answer = "ans";
    String isQuesLiked = "isQuesLiked";
    String TABLE_QUES_ANS = "QUES_ANS_TABLE";

    /**
     * The trimmed question is the primary key, so re-adding a question with a new answer keeps the
     * old answer.
     */
    String CREATE_TABLE_SIKHI_QA= "CREATE TABLE IF NOT EXISTS " + TABLE_QUES_ANS
            + "(" + question + " text primary key,"
            + answer + " text,"
            + isQuesLiked + " text);";

    /**
     * These public static names are shared by CREATE_TABLE_AUDIO_SHABADS and
     * CREATE_TABLE_AUDIO_SHABADS_TAGS, so columns such as AUDIO_NID and IS_LIKED are spelled the
     * same in both tables. Changing a value here changes both schemas.
     */
    public static String ARTIST_NID = "ARTIST_NID";
    public static String AUDIO_NID = "AUDIO_NID";
    public static String NODE_TITLE="NODE_TITLE";
    public static String AUDIO_PLAY_TIME="AUDIO_PLAY_TIME";
    public static String AUDIO_PLAY_LINK="AUDIO_PLAY_LINK";
    public static String DOWNLOAD_LINK="DOWNLOAD_LINK";
    public static String IS_DOWNLOADED="IS_DOWNLOADED";
    public static String IS_LIKED="IS_LIKED";
    public static String LAST_PLAYED_TIME="LAST_PLAYED_TIME";

    // attendance report reading table
    String ID = "ID";
    String DATE = "DATE";
    /**
     * Several of these names carry a leading or trailing space. In the CREATE string, and in the
     * unquoted column list that ContentValues inserts build, that space is only whitespace in the
     * SQL, so the real column names are the trimmed words.
     */
    String ATTENDANCE_STATUS = "ATTENDANCE_STATUS ";
    String JAPJI_SAHIB = " JAPJI_SAHIB";
    String JAAP_SAHIB = " JAAP_SAHIB";
    String SHABAD_HAZAARE = "SHABAD_HAZAARE ";
    String TAV_PRASAD_SVAIYE = " TAV_PRASAD_SVAIYE";
    String CHAUPAI_SAHIB = " CHAUPAI_SAHIB";
    String ANAND_SAHIB = " ANAND_SAHIB";
    String SUKHMANI_SAHIB = " SUKHMANI_SAHIB";
    String SIMRAN_SADHNA = " SIMRAN_SADHNA";
    String SIMRAN_SADHNA_TIME = "SIMRAN_SADHNA_TIME ";
    String REHRAS_SAHIB = "REHRAS_SAHIB ";
    String KIRTAN_SOHILA = "KIRTAN_SOHILA ";
    String LAST_UPDATED = "LAST_UPDATED";
    String IS_PUSHED = "IS_PUSHED";

    String waheguruCount = "waheguruCount";
    String moolmantarCount = "moolmantarCount";
    String japjiCount = "japjiCount";
    String chaupaiCount = "chaupaiCount";
    String sukhmaniCount = "sukhmaniCount";
    private static final String TABLE_ATTENDANCE = "tableAttendance";

    /**
     * DATE is the primary key, so there is one row per date text; a second insert for that date is
     * rejected, and updateAttendanceRecord deletes the old row first. The five count columns come
     * after index 15, so they do not shift the indices 0 to 15 that the readers use.
     */
    String CREATE_TABLE_ATTENDANCE = "CREATE TABLE IF NOT EXISTS " + TABLE_ATTENDANCE
            + "(" + ID + " text,"
            + DATE + " text PRIMARY KEY,"
            + ATTENDANCE_STATUS + " text,"
            + JAPJI_SAHIB + " text,"
            + JAAP_SAHIB + " text,"
            + SHABAD_HAZAARE + " text,"
            + TAV_PRASAD_SVAIYE + " text,"
            + CHAUPAI_SAHIB + " text,"
            + ANAND_SAHIB + " text,"
            + SUKHMANI_SAHIB + " text,"
            + SIMRAN_SADHNA + " text,"
            + SIMRAN_SADHNA_TIME + " text,"
            + REHRAS_SAHIB + " text,"
            + KIRTAN_SOHILA + " text,"
            + LAST_UPDATED + " text,"
            + IS_PUSHED + " text,"
            + waheguruCount + " text,"
            + moolmantarCount + " text,"
            + japjiCount + " text,"
            + chaupaiCount + " text,"
            + sukhmaniCount + " text);";

   /**
    * AUDIO_NID is the key. AUDIO_PLAY_TIME, DOWNLOAD_LINK and IS_DOWNLOADED use the
    * numeric-affinity placeDate type. getAllTracks reads all nine columns by index through SELECT
    * *, so their order here is part of that read.
    */
   String CREATE_TABLE_AUDIO_SHABADS = "CREATE TABLE IF NOT EXISTS " + TABLE_SHABADS
            + "(" + ARTIST_NID + " text,"
            + AUDIO_NID + " text primary key,"
            + NODE_TITLE+" text,"
            +AUDIO_PLAY_TIME+ " placeDate,"
            +AUDIO_PLAY_LINK+" text,"
            +DOWNLOAD_LINK+" placeDate,"
            +IS_DOWNLOADED+" placeDate,"
            +IS_LIKED+" text,"
            +LAST_PLAYED_TIME+" text"
            +");";


    /**
     * name and version go straight to SQLiteOpenHelper. On first open it compares version with the
     * version stored in the file to choose between onCreate and onUpgrade.
     */
    public AppDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * The title is matched with LIKE '%string%'. SQLite's LIKE ignores ASCII case, so "ab" finds
     * "xABy", and a % or _ inside string acts as a wildcard. An empty string matches every
     * non-null title of that artist. artistNID must match exactly. The rows come back in no stated
     * order.
     */
    public  ArrayList<AudioHelper> fetchData(String string, String artistNID) {
        ArrayList<AudioHelper> arrayList = new ArrayList<>();

        Cursor cursor = this.getReadableDatabase().query(true, TABLE_SHABADS,
                new String[]{ARTIST_NID,AUDIO_NID,NODE_TITLE,AUDIO_PLAY_TIME,AUDIO_PLAY_LINK,DOWNLOAD_LINK,IS_DOWNLOADED,IS_LIKED,LAST_PLAYED_TIME},
                NODE_TITLE + " LIKE ? AND " + ARTIST_NID + "=?", new String[]{"%" + string + "%", String.valueOf(artistNID)},null,null,null,null);
        // The cursor starts before the first row, so this loop visits every row and adds nothing
        // when the query matches none.
        while (cursor.moveToNext()) {
        AudioHelper audioHelper=  new AudioHelper();
            audioHelper.setARTIST_NID(cursor.getString(0));
            audioHelper.setAUDIO_NID(cursor.getString(1));
            audioHelper.setNODE_TITLE(cursor.getString(2));
            audioHelper.setAUDIO_PLAY_TIME(cursor.getString(3));
            audioHelper.setAUDIO_PLAY_LINK(cursor.getString(4));
            audioHelper.setDOWNLOAD_LINK(cursor.getString(5));
            audioHelper.setIS_DOWNLOADED( cursor.getString(6));
            audioHelper.setIS_LIKED(cursor.getString(7));
            audioHelper.setLAST_PLAYED_TIME( cursor.getString(8));
            arrayList.add(audioHelper);
        }
        cursor.close();
        return arrayList;
    }

    /**
     * This runs the same title search over the tags table, but the second argument is compared
     * with AUDIO_NID, so at most one track id can match. ARTIST_ID and ARTIST_NAME come back at
     * indices 7 and 8.
     */
    public  ArrayList<AudioHelperTag> fetchDatatAGS(String string, String artistNID) {
        ArrayList<AudioHelperTag> arrayList = new ArrayList<>();

        Cursor cursor = this.getReadableDatabase().query(true, TABLE_SHABADS_TAGS,
                new String[]{AUDIO_NID,NODE_TITLE,AUDIO_PLAY_LINK,DOWNLOAD_LINK,IS_DOWNLOADED,IS_LIKED,LAST_PLAYED_TIME,ARTIST_ID,ARTIST_NAME},
                NODE_TITLE + " LIKE ? AND " + AUDIO_NID + "=?", new String[]{"%" + string + "%", String.valueOf(artistNID)},null,null,null,null);
        while (cursor.moveToNext()) {
            AudioHelperTag audioHelper=  new AudioHelperTag();
            audioHelper.setAUDIO_NID(cursor.getString(0));
            audioHelper.setNODE_TITLE(cursor.getString(1));
            audioHelper.setAUDIO_PLAY_LINK(cursor.getString(2));
            audioHelper.setDOWNLOAD_LINK(cursor.getString(3));
            audioHelper.setIS_DOWNLOADED( cursor.getString(4));
            audioHelper.setIS_LIKED(cursor.getString(5));
            audioHelper.setLAST_PLAYED_TIME( cursor.getString(6));
            audioHelper.setArtistId(cursor.getString(7));
            audioHelper.setArtistName(cursor.getString(8));
            arrayList.add(audioHelper);
        }
        cursor.close();
        return arrayList;
    }

    /**
     * UL_LINK is the key. A second insert with the same link makes insert return -1 instead of
     * throwing, so the row is not stored, yet the log line below still runs. The handle is closed
     * afterwards.
     */
    public void insertUltimateShabad(UltimateAudioObject ultimateAudioObject)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(UL_TITLE, ultimateAudioObject.getUL_TITLE());
        values.put(UL_PHOTO, ultimateAudioObject.getUL_PHOTO());
        values.put(UL_LINK,ultimateAudioObject.getUL_LINK());
        values.put(UL_IS_LIKED, ultimateAudioObject.getUL_IS_LIKED());
        values.put(UL_LAST_OPENED_TIME,ultimateAudioObject.getUL_LAST_OPENED_TIME());
        db.insert(TABLE_ULTIMATE_SHABADS, null, values);
        db.close();
        Log.e(TAG, "inserted : "+ ultimateAudioObject.toString());
    }

    /**
     * Rows come newest first because the time column holds numbers. A row with a null time sorts
     * last in DESC order, since SQLite places NULL below every number.
     */
    public ArrayList<UltimateAudioObject> getUltimateShabads() {
        ArrayList<UltimateAudioObject> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_ULTIMATE_SHABADS+ " order by "+UL_LAST_OPENED_TIME+" DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                UltimateAudioObject ultimateAudioObject = new UltimateAudioObject();
                ultimateAudioObject.setUL_TITLE(cursor.getString(0));
                ultimateAudioObject.setUL_PHOTO(cursor.getString(1));
                ultimateAudioObject.setUL_LINK(cursor.getString(2));
                ultimateAudioObject.setUL_IS_LIKED(cursor.getString(3));
                ultimateAudioObject.setUL_LAST_OPENED_TIME(cursor.getDouble(4));
                //adding to list
                arrayList.add(ultimateAudioObject);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return arrayList;
    }

    /**
     * This is a case-insensitive substring search on the title, and an empty string matches every
     * row whose title is not null. Unlike getUltimateShabads, it applies no ordering.
     */
    public ArrayList<UltimateAudioObject> fetchUltimageSearch(String string) {
        ArrayList<UltimateAudioObject> arrayList = new ArrayList<>();
        Log.e(TAG, "fetchData: string getting:" + string);
        Cursor cursor = this.getReadableDatabase().query(true, TABLE_ULTIMATE_SHABADS,
                new String[]{UL_TITLE,UL_PHOTO,UL_LINK,UL_IS_LIKED,UL_LAST_OPENED_TIME},
                UL_TITLE + " LIKE ?", new String[]{"%" + string + "%"},
                null, null, null, null);

        while (cursor.moveToNext()) {
            UltimateAudioObject ultimateAudioObject = new UltimateAudioObject();
            ultimateAudioObject.setUL_TITLE(cursor.getString(0));
            ultimateAudioObject.setUL_PHOTO(cursor.getString(1));
            ultimateAudioObject.setUL_LINK(cursor.getString(2));
            ultimateAudioObject.setUL_IS_LIKED(cursor.getString(3));
            ultimateAudioObject.setUL_LAST_OPENED_TIME(cursor.getDouble(4));


            arrayList.add(ultimateAudioObject);
        }

        cursor.close();
        return arrayList;
    }
    /**
     * The millisecond count is written as text but stored as a real because of the column's
     * affinity. Every row whose title equals the object's title gets the same time.
     * getReadableDatabase works for this write because the helper normally hands back its writable
     * handle. The method returns true whether or not any row matched.
     */
    public boolean updateTimeUlShabad(UltimateAudioObject updateData) {
        SQLiteDatabase db = this.getReadableDatabase();
        String time = new Date().getTime()+"";
        ContentValues args = new ContentValues();
        args.put(UL_LAST_OPENED_TIME, time);

        db.update(TABLE_ULTIMATE_SHABADS, args, UL_TITLE + " = ?",new String[] { updateData.getUL_TITLE()});
        db.close();
        return true;
    }
    /**
     * Stores the text "yes" or "no" for every row with the object's title. The method returns true
     * even when no row has that title.
     */
    public boolean updateUlShabad(UltimateAudioObject updateData,boolean liked) {
        SQLiteDatabase db = this.getReadableDatabase();

        String isLiked = liked ? "yes" : "no";

        ContentValues args = new ContentValues();
        args.put(UL_IS_LIKED, isLiked);

        db.update(TABLE_ULTIMATE_SHABADS, args, UL_TITLE + " = ?",new String[] { updateData.getUL_TITLE()});
        db.close();
        return true;
    }



    /**
     * The quote is the primary key, so an existing quote is not inserted again. insert reports
     * that by returning -1, not by throwing.
     */
    public void insertQuote(String quote)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(quoteTitle, quote);

        db.insert(tableQuote, null, values);
        db.close();
        Log.e(TAG, "inserted : "+ quote);
    }

    /**
     * The table's only column becomes one NameIcon per row through setQuote. The order is whatever
     * SQLite returns.
     */
    public ArrayList<NameIcon> getQuotes() {
        ArrayList<NameIcon> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + tableQuote;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                NameIcon nameIcon = new NameIcon();
                nameIcon.setQuote(cursor.getString(0));



                //adding to list
                arrayList.add(nameIcon);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return arrayList;
    }


    /**
     * Values are put by column name, so the put order here is independent of the CREATE order. The
     * table has no key and keeps duplicates.
     */
    public void insertRadios(String title, String url, String thumbnail)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(radioTitle, title);
        values.put(radioThumbnail, thumbnail);
        values.put(radioUrl, url);

        db.insert(TABLE_RADIOS, null, values);
        db.close();
        Log.e(TAG, "inserted : "+ title + " " + thumbnail + " " + url);
    }
    /**
     * A null where clause makes delete remove every row in the table.
     */
    public void deleteRadios()

    {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_RADIOS, null, null);
        db.close();
        Log.e(TAG, "clearPreviousDraggedList: running clear now:" );
    }

    /**
     * SELECT * returns title, url and thumbnail in CREATE order, which is what indices 0, 1 and 2
     * rely on, even though insertRadios puts the thumbnail before the url.
     */
    public ArrayList<DisplayHelperRadio> getAllRadios() {
        ArrayList<DisplayHelperRadio> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_RADIOS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                DisplayHelperRadio displayHelperRadio = new DisplayHelperRadio();
                displayHelperRadio.setName(cursor.getString(0));
                displayHelperRadio.setUrl(cursor.getString(1));
                displayHelperRadio.setThumbnail(cursor.getString(2));



                //adding to list
                arrayList.add(displayHelperRadio);
            } while (cursor.moveToNext());

        }
        cursor.close();
        return arrayList;
    }

    /**
     * The row for the object's date is replaced by deleting it and then calling
     * insertAttendanceReport, which reopens the database after the close below. The two steps are
     * separate writes, so if the insert fails, that date has no row left. The delete must come
     * first, because the DATE key would reject an insert while the old row exists.
     */
    public void updateAttendanceRecord(AttendanceObject attendanceObject)

    {
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("DELETE FROM "+TABLE_ATTENDANCE+" WHERE "+DATE+"=?", new Object[]{String.valueOf(attendanceObject.getDate_())});
        db.close();
        insertAttendanceReport(attendanceObject);
    }

    /**
     * This handle is set only in onOpen. The methods that use dba instead of getReadableDatabase
     * or getWritableDatabase work only after some other call has opened the database. Until then
     * dba is null, and detailsAboutAng and getAllKathaAudios throw to the caller.
     */
    private SQLiteDatabase dba;

    /**
     * The handle is saved before the superclass runs and on every open, so after a close and
     * reopen, dba points at the new connection.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        dba = db;
        super.onOpen(db);
    }


    /**
     * Each statement uses IF NOT EXISTS, so running this on a database that already has some of
     * the tables only adds the missing ones. No table refers to another, so the order of these
     * statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_STRING);
        db.execSQL(CREATE_TABLE_SGGS_KATHA_AUDIOS);
        db.execSQL(CREATE_TABLE_SANTHYA);
        db.execSQL(CREATE_TABLE_KOSH);
        db.execSQL(CREATE_TABLE_SIKHI_QA );
        db.execSQL(CREATE_TABLE_HINDI_DARPAN );
        db.execSQL(CREATE_TABLE_INDEX_AMRIT_KIRTAN );
        db.execSQL(CREATE_TABLE_AMRIT_SHABAD );
        db.execSQL(CREATE_TABLE_SGGS_OFFLINE );
        db.execSQL(CREATE_TABLE_GURDAS_OFFLINE );
        db.execSQL(CREATE_TABLE_ATTENDANCE);
        db.execSQL(CREATE_TABLE_RADIOS);
        db.execSQL(CREATE_TABLE_QUOTES);
        db.execSQL(CREATE_TABLE_AUDIO_ARTISTS);
        db.execSQL(CREATE_TABLE_AUDIO_SHABADS);
        db.execSQL(CREATE_TABLE_TAG_COLLECTION);
        db.execSQL(CREATE_TABLE_AUDIO_SHABADS_TAGS);
        db.execSQL(CREATE_TABLE_ULTIMATE_SHABADS);

        Log.e(TAG, "onCreate: table creted");
    }

    /**
     * Only the CREATE statements run again. Existing tables keep their old columns and rows, so a
     * changed column list takes effect only where that table did not exist yet.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }


    /**
     * This writes through the helper's writable database. ang is the primary key, so a
     * repeated ang is rejected without an exception and the first row stays.
     */
    public void addAngLocally(String anggg,
                              String gurmukhigg,
                              String larivaar,
                              String listrationEng,
                              String engTranslation,
                              String litrationDevnagri,
                              String punjabi,
                              String spanishhh) {
        try {
            ContentValues values = new ContentValues();
            values.put(ang, anggg);
            values.put(gurmukhi, gurmukhigg);
            values.put(this.larivaar, larivaar);
            values.put(this.listrationEng, listrationEng);
            values.put(this.engTranslation, engTranslation);
            values.put(this.litrationDevnagri, litrationDevnagri);
            values.put(this.punjabi, punjabi);
            values.put(spanish, spanishhh);
            // A failed insert, such as a duplicate ang, returns -1 instead of throwing, so the
            // catch only sees other errors. Unlike the insert methods that call close, this leaves
            // the shared handle open.
            this.getWritableDatabase().insert(sggsTable, null, values);
            Log.e(TAG, "addRadioInfo: inserted : "+anggg+ " "+ gurmukhigg + " " + spanishhh);

        } catch (Exception e) {
            Log.d(TAG, "exception : " + e.toString());
        }
    }

    /**
     * The result is kept in the sggsObject field. When no row matches, null is returned. ang is a
     * text key, so "1" and "01" are different rows, and a null argument is bound as the text
     * "null".
     */
    public SGGSObject detailsAboutAng(String ang){
        arrayListAllR = new ArrayList<>();
        sggsObject = null;
        Log.e(TAG, "listRadios:" );
        // The query runs on dba, not on a new handle. The column order in this SELECT list, not
        // the CREATE order, fixes the indices 0 to 6 read below. A literal ang column name is used
        // in the where clause.
        Cursor cursor = dba.rawQuery("SELECT "+larivaar+","+gurmukhi+","+listrationEng+","+engTranslation+","+litrationDevnagri+","+punjabi+","
                        +spanish+
                        " FROM "+sggsTable+" where ang=?",
                new String[]{String.valueOf(ang)});

        // The logged text puts ang in quotes only for display; the query above binds it as an
        // argument.
        Log.e(TAG, "detailsAboutAng: query is : "+"SELECT "+larivaar+","+gurmukhi+","+listrationEng+","+engTranslation+","+litrationDevnagri+","+punjabi+","
                +spanish+
                " FROM "+sggsTable+" where ang='"+ang+"'" );
        // Because ang is the key, this loop runs at most once. Any later row would overwrite
        // sggsObject, so the last row wins.
        if (cursor.moveToFirst()) {
            do {
                String larivaar1 = cursor.getString(0);
                String gurmukhi2 = cursor.getString(1);
               String listrationEngg = cursor.getString(2);
                String engTranslationn = cursor.getString(3);
                String litrationDevnagrii= cursor.getString(4);
                String punjabii = cursor.getString(5);
                String spanishe = cursor.getString(6);



               sggsObject =
                        new SGGSObject(ang,
                                larivaar1,
                                gurmukhi2,
                                listrationEngg,
                                engTranslationn,
                                litrationDevnagrii,
                                punjabii,
                                spanishe);
                Log.e(TAG, "getValuesOfRadio: radioType" +larivaar1);
                Log.e(TAG, "getValuesOfRadio: radioUrl" +gurmukhi2);
                Log.e(TAG, "getValuesOfRadio: radioName" + listrationEngg);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sggsObject;
    }

    /**
     * This deletes every katha row through the helper's writable database. Any error is only
     * logged.
     */
    public void clearKathaAudiosTable( )
    {
        try {

            this.getWritableDatabase().execSQL("delete from " + TABLE_KATHA_AUDIOS);
            Log.e(TAG, "clearKathaAudiosTable: table has been deleted");
        } catch (Exception e) {
            Log.d(TAG, "exception : " + e.toString());
        }
    }

    /**
     * KATHA_TITLE is the key. A duplicate title makes insert return -1 without an exception, so
     * the catch is not reached and nothing is logged for it.
     */
    public void addKathaAudioInfo( String title, String file )
    {
        try {
            ContentValues values = new ContentValues();
            values.put(KATHA_TITLE, title);
            values.put(KATHA_URL, file);

            this.getWritableDatabase().insert(TABLE_KATHA_AUDIOS, null, values);
        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }

    /**
     * getAllKathaAudios replaces this field with a new list on every call, so a list it returned
     * earlier is not cleared by a later call.
     */
    ArrayList<WelcomeValue> arrayListRadios;
    public ArrayList<WelcomeValue> getAllKathaAudios(){
        arrayListRadios = new ArrayList<>();
        // The read goes through dba, so it needs the database to have been opened before this
        // call.
        Cursor cursor = dba.rawQuery("SELECT "+KATHA_TITLE+","+KATHA_URL+" from "+TABLE_KATHA_AUDIOS,
                null);

        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(0);
                String url = cursor.getString(1);
                arrayListRadios.add(new WelcomeValue(name, url));

                Log.e(TAG, "getValuesOfRadio: radioUrl" +url);
                Log.e(TAG, "getValuesOfRadio: radioIsLiked" +name);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayListRadios;
    }

    /**
     * stringNumber is matched as a substring of the title. "1" matches titles containing "1", "10"
     * or "21", so callers get every title that contains that digit sequence. The number in the log
     * line is a fixed value, not the argument.
     */
    public  ArrayList<WelcomeValue> getAngKatha(String stringNumber) {
        ArrayList<WelcomeValue> arrayList = new ArrayList<>();

        Log.e(TAG, "fetchData: string getting:" + 16843035);
        Cursor cursor = this.getReadableDatabase().query(true, TABLE_KATHA_AUDIOS,
                new String[]{KATHA_TITLE,KATHA_URL},
                KATHA_TITLE + " LIKE ?", new String[]{"%" + stringNumber + "%"},
                null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                String title = cursor.getString(0);
                String url = cursor.getString(1);

                arrayList.add(new WelcomeValue( title,url));
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }





    /**
     * The ".mp3" check runs on the trimmed name: " 12.mp3 " becomes "Ang 12.mp3". "12.MP3" stays
     * as it is, because endsWith is case-sensitive. The link has one fixed prefix rewritten and
     * one fixed path fragment removed by plain string replacement, at every place they occur. A
     * null name or link throws before the database is touched.
     */
    public void insertSanthya(SanthyaObject santhyaObject)

    {
        String linkk = santhyaObject.getLink();
        String namee = santhyaObject.getName().trim();
        String link = linkk.replace("http://media.example","http://www.media.example").replace("/httpdocs","");
        String name;
        if (namee.endsWith(".mp3")){
             name = "Ang "+namee;
        } else {
             name = namee;
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(santhyaTitle, name);
        values.put(santhyaUrl, link);

        // santhyaTitle is the key, so a name already stored is not inserted again, and insert
        // returns -1 instead of throwing.
        db.insert(TABLE_SANTHYA, null, values);
        db.close();
    }

    /**
     * SELECT * gives the title at index 0 and the URL at index 1, in CREATE order.
     */
    public ArrayList<SanthyaObject> getAllSanthyaFiles() {
        ArrayList<SanthyaObject> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SANTHYA;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                SanthyaObject chatData = new SanthyaObject();
                chatData.setName(cursor.getString(0));
                chatData.setLink(cursor.getString(1));

                arrayList.add(chatData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }


    /**
     * Both strings are trimmed before storing. The like column is not set, so it stays null for
     * new rows. A null keyword or meaning throws on trim.
     */
    public void insertKosh(ShabadKosh shabadKosh)

    {
        String keywordd = shabadKosh.getKeyword().trim();
        String meaningg = shabadKosh.getMeaning().trim();

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(keyword, keywordd);
        values.put(meaning, meaningg);

        db.insert(TABLE_SHABAD_KOSH, null, values);
        db.close();
    }

    /**
     * Only the keyword at index 0 and the meaning at index 1 are copied; the third column is not
     * read.
     */
    public ArrayList<ShabadKosh> getAllShabadKoshKeywords() {
        ArrayList<ShabadKosh> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_SHABAD_KOSH;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                ShabadKosh shabadKosh = new ShabadKosh();
                shabadKosh.setKeyword(cursor.getString(0));
                shabadKosh.setMeaning(cursor.getString(1));

                arrayList.add(shabadKosh);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }


    /**
     * The question and the answer are trimmed, and the question is the key, so a question already
     * stored keeps its first answer.
     */
    public void insertQuesAns(SikhiQuesAns sikhiQuesAns)

    {
        String quess = sikhiQuesAns.getQuestion().trim();
        String ansss = sikhiQuesAns.getAnswer().trim();

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(question, quess);
        values.put(answer, ansss);

        db.insert(TABLE_QUES_ANS, null, values);
        db.close();
    }

    /**
     * ORDER BY random() draws a fresh random value per row on each call, so two calls usually
     * return the rows in different orders.
     */
    public ArrayList<SikhiQuesAns> getQuesAns() {
        ArrayList<SikhiQuesAns> arrayList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_QUES_ANS+ " order by random()";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                SikhiQuesAns sikhiQuesAns = new SikhiQuesAns();
                sikhiQuesAns.setQuestion(cursor.getString(0));
                sikhiQuesAns.setAnswer(cursor.getString(1));

                arrayList.add(sikhiQuesAns);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * This writes through the helper's writable database. HINDI_ANG is the primary key, so adding an ang again keeps the
     * first text.
     */
    public void addHindiDarpan( AngDataHindi angDataHindi )
    {
        try {
            ContentValues values = new ContentValues();
            values.put(HINDI_ANG, angDataHindi.getAngNo());
            values.put(HINDI_DATA, angDataHindi.getData());

            this.getWritableDatabase().insert(TABLE_HINDI_DARPAN, null, values);
            Log.e(TAG, "addKathaAudioInfo: inserted : "+angDataHindi.getAngNo() );
        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }
    /**
     * ang must match exactly as text, and the method returns null when no row matches.
     * String.replace changes every "Page" in the data to a fixed Unicode string, not just the
     * first. A row whose data is null throws on that replace.
     */
    public  AngDataHindi getAngHindiDarpan(String stringNumber) {
        String selectQuery =  "SELECT "+HINDI_ANG+","+HINDI_DATA+" FROM "+TABLE_HINDI_DARPAN+
                " where "+HINDI_ANG+"=?";

        AngDataHindi angDataHindi = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stringNumber)});

        if (cursor.moveToFirst()) {
            do {
                angDataHindi = new AngDataHindi();
                angDataHindi.setAngNo(cursor.getString(0));
                angDataHindi.setData(cursor.getString(1).replace("Page","\u0905\u0902\u0917"));
                Log.e(TAG, "getAngHindiDarpan: x is: "+ angDataHindi.getAngNo()+"\n"+angDataHindi.getData() );
            } while (cursor.moveToNext());
        }

            cursor.close();
        return angDataHindi;
    }


/**
 * Only the existence of a row is tested; the data column is selected but not examined.
 */
public boolean ifAngHindiExists(String ang) {
    String selectQuery =  "SELECT "+HINDI_ANG+","+HINDI_DATA+" FROM "+TABLE_HINDI_DARPAN+
            " where "+HINDI_ANG+"=?";


    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ang)});

    if (cursor.moveToFirst()) {
        cursor.close();
        return true;
    }

    cursor.close();
    return false;
}

    /**
     * The title is the key, so a title already indexed under any letter is not inserted again, and
     * insert returns -1 instead of throwing.
     */
    public void addAmritKirtanIndex( String letter,String titleShabad)
    {
        try {
            ContentValues values = new ContentValues();
            values.put(LETTER_AMRIT, letter);
            values.put(SHABAD_TITLE_AMRIT, titleShabad);

            this.getWritableDatabase().insert(TABLE_AMRIT_KIRTAN_INDEX, null, values);
            Log.e(TAG, "addAmritKirtanIndex: inserted : "+titleShabad );
        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }
    /**
     * This only reports whether at least one index row exists for the letter.
     */
    public boolean ifLetterAmritIndexExists(String letter) {
        String selectQuery =  "SELECT "+LETTER_AMRIT+" FROM "+TABLE_AMRIT_KIRTAN_INDEX+" where "+LETTER_AMRIT+"=?";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(letter)});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    /**
     * Each LetterTitle gets its letter from the argument rather than from the row. The = filter
     * makes the two equal.
     */
    public ArrayList<LetterTitle> getIndexAmritShabads( String stringNumber) {
        ArrayList<LetterTitle> arrayList = new ArrayList<>();
        String selectQuery =  "SELECT "+SHABAD_TITLE_AMRIT+" FROM "+TABLE_AMRIT_KIRTAN_INDEX+" where "+LETTER_AMRIT+"=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stringNumber)});

        if (cursor.moveToFirst()) {
            do {
                LetterTitle letterTitle = new LetterTitle();
                letterTitle.setLetter(stringNumber);
                letterTitle.setTitleShabad(cursor.getString(0));
                arrayList.add(letterTitle);
                Log.e(TAG, "getAngHindiDarpan: x is: "+ letterTitle.getLetter()+"\n"+letterTitle.getTitleShabad() );
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }


    /**
     * There is no key, so calling this twice for one shabad stores two rows;
     * isThisAmritShabadThereAll can test for a title first. The bookmark is stored as the text
     * "yes" or "no".
     */
    public void addShabadAmritKirtanAll(Amrit amrit, boolean isBookmark)
    {
        try {
            ContentValues values = new ContentValues();
            values.put(LETTER_SS, amrit.getLetter());
            values.put(SHABAD_TITLE_SS, amrit.getShabadTitle());
            values.put(ANG_INFO_SS, amrit.getAngInfo());
            values.put(ANG_URL_SS, amrit.getAngUrl());
            values.put(FONT_PUNJABI_SS, amrit.getFontPunjabi());
            values.put(FONT_HINDI_SS, amrit.getFontHindi());
            values.put(FONT_ENGLISH_SS, amrit.getFontEng());
            values.put(FONT_ENGLISH_TRANS_SS, amrit.getFontEngTrans());
            values.put(AUDIO_URL_SS, amrit.getAudioUrl());
            values.put(VIDEO_URL_SS, amrit.getVideoUrl());
            String aa = isBookmark ? "yes":"no";
            values.put(IS_BOOKMARK, aa);

            this.getWritableDatabase().insert(TABLE_AMRIT_SHABAD_TABLE, null, values);
            Log.e(TAG, "addShabadAmritKirtanAll: inserted : "+amrit.getFontPunjabi() );
        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }

    /**
     * Exact, case-sensitive text match on the shabad title.
     */
    public boolean isThisAmritShabadThereAll(String titleShabad) {
        String selectQuery =  "SELECT "+SHABAD_TITLE_SS+" FROM "+TABLE_AMRIT_SHABAD_TABLE+" where "+SHABAD_TITLE_SS+"=?";


        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(titleShabad)});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }

    /**
     * Every row with the title is returned, since the table allows duplicates. Indices 0 to 9
     * follow the CREATE order, and the bookmark at index 10 is not copied into the Amrit.
     */
    public  ArrayList<Amrit> returnFullShabadAmritAll( String stringNumber) {
        ArrayList<Amrit> arrayList = new ArrayList<>();

        String selectQuery =  "SELECT * FROM "+TABLE_AMRIT_SHABAD_TABLE+" where "+SHABAD_TITLE_SS+"=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stringNumber)});

        if (cursor.moveToFirst()) {
            do {
                Amrit amrit = new Amrit();
                amrit.setLetter(cursor.getString(0));
                amrit.setShabadTitle(cursor.getString(1));
                amrit.setAngInfo(cursor.getString(2));
                amrit.setAngUrl(cursor.getString(3));
                amrit.setFontPunjabi(cursor.getString(4));
                amrit.setFontHindi(cursor.getString(5));
                amrit.setFontEng(cursor.getString(6));
                amrit.setFontEngTrans(cursor.getString(7));
                amrit.setAudioUrl(cursor.getString(8));
                amrit.setVideoUrl(cursor.getString(9));

                arrayList.add(amrit);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }
    /**
     * Updates every row with the title, so duplicate rows keep the same flag. The method returns
     * true whether or not any row matched.
     */
    public boolean updateAmritShabadBookmark(Amrit amrit, boolean isBookmark) {
        SQLiteDatabase db = this.getReadableDatabase();

        String aa = isBookmark ? "yes":"no";
        ContentValues args = new ContentValues();
        args.put(IS_BOOKMARK, aa);

        db.update(TABLE_AMRIT_SHABAD_TABLE, args, SHABAD_TITLE_SS + " = ?",new String[] { amrit.getShabadTitle()});
        db.close();
        return true;
    }


    /**
     * This writes through the helper's writable database. The table has no key, so saving an ang twice keeps both rows.
     */
    public void saveAngsggsOffline( AngDB angDB )
    {
        try {
            ContentValues values = new ContentValues();
            values.put(angNo, angDB.getAngNo());
            values.put(gurmukhiLarivaarBani, angDB.getGurmukhiLarivaarBani());
            values.put(unicodeLarivaarBani, angDB.getUnicodeLarivaarBani());
            values.put(englishTranslation, angDB.getEnglishTranslation());
            values.put(gurmukhiTranslation, angDB.getGurmukhiTranslation());
            values.put(gurmukhiUnicodeTranslation, angDB.getGurmukhiUnicodeTranslation());
            values.put(kivenPadhnaEng, angDB.getKivenPadhnaEng());
            values.put(kivenPadhnaHindi, angDB.getKivenPadhnaHindi());
            values.put(kivenPadhnaUrdu, angDB.getKivenPadhnaUrdu());
            values.put(kivenPadhnaGurmukhi, angDB.getKivenPadhnaGurmukhi());
            values.put(kivenPadhnaGurmukhiUnicode, angDB.getKivenPadhnaGurmukhiUnicode());
            values.put(raagData, angDB.getRaagData());
            values.put(spanishTrans, angDB.getSpanishTrans());
            values.put(writer, angDB.getWriter());

            this.getWritableDatabase().insert(TABLE_SGGS_OFFLINE, null, values);
        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }

    /**
     * Any stored copy of the ang makes this true; the row contents are not checked.
     */
    public boolean isThisAngOffline(String ang) {
        String selectQuery =  "SELECT * FROM "+TABLE_SGGS_OFFLINE+
                " where "+angNo+"=?";

        Log.e(TAG, "isThisAngOffline: query is : "+selectQuery );
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ang)});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }
    /**
     * Returns every copy of the ang in storage order. The indices 0 to 13 match the fourteen
     * CREATE columns one to one.
     */
    public  ArrayList<AngDB> returnAngOffline(String stringNumber) {
        ArrayList<AngDB> arrayList = new ArrayList<>();

        String selectQuery =  "SELECT * FROM "+TABLE_SGGS_OFFLINE+" where "+angNo+"=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stringNumber)});

        if (cursor.moveToFirst()) {
            do {
              AngDB angDB = new AngDB();
                angDB.setAngNo(cursor.getString(0));
                angDB.setGurmukhiLarivaarBani(cursor.getString(1));
                angDB.setUnicodeLarivaarBani(cursor.getString(2));
                angDB.setEnglishTranslation(cursor.getString(3));
                angDB.setGurmukhiTranslation(cursor.getString(4));
                angDB.setGurmukhiUnicodeTranslation(cursor.getString(5));
                angDB.setKivenPadhnaEng(cursor.getString(6));
                angDB.setKivenPadhnaHindi(cursor.getString(7));
                angDB.setKivenPadhnaUrdu(cursor.getString(8));
                angDB.setKivenPadhnaGurmukhi(cursor.getString(9));
                angDB.setKivenPadhnaGurmukhiUnicode(cursor.getString(10));
                angDB.setRaagData(cursor.getString(11));
                angDB.setSpanishTrans(cursor.getString(12));
                angDB.setWriter(cursor.getString(13));

                arrayList.add(angDB);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }


    /**
     * DATE is the key, so insert returns -1 for a date already present, which is why
     * updateAttendanceRecord deletes first. The five count columns are not set here and stay null
     * in new rows.
     */
    public void insertAttendanceReport(AttendanceObject attendanceObject)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(ID, attendanceObject.getId_());
        values.put(DATE, attendanceObject.getDate_());
        values.put(ATTENDANCE_STATUS, attendanceObject.getAttendanceStatus());
        values.put(JAPJI_SAHIB, attendanceObject.getJapjiSahib());
        values.put(JAAP_SAHIB, attendanceObject.getJaapSahib());
        values.put(SHABAD_HAZAARE, attendanceObject.getShabadHazaare());
        values.put(TAV_PRASAD_SVAIYE, attendanceObject.getTavPrasadSvaiye());
        values.put(CHAUPAI_SAHIB, attendanceObject.getChaupaiSahib());
        values.put(ANAND_SAHIB,attendanceObject.getAnandSahib());
        values.put(SUKHMANI_SAHIB,attendanceObject.getSukhmaniSahib());
        values.put(SIMRAN_SADHNA,attendanceObject.getSimranSadhna());
        values.put(SIMRAN_SADHNA_TIME,attendanceObject.getSimranSadhnaTime());
        values.put(REHRAS_SAHIB,attendanceObject.getRehrasSahib());
        values.put(KIRTAN_SOHILA,attendanceObject.getKirtanSohila());
        values.put(LAST_UPDATED,attendanceObject.getLastUpdated());
        values.put(IS_PUSHED,attendanceObject.getIsPushed());

        db.insert(TABLE_ATTENDANCE,  null, values);
        db.close();
        Log.e(TAG, "inserted : "+ attendanceObject.getId_());
    }

    /**
     * Indices 0 to 15 follow the CREATE order. The DATE key allows at most one row, and the method
     * returns null when no row matches.
     */
    public AttendanceObject getAttendaceFoThisDay( String dateWanted) {
       AttendanceObject attendanceObject = null;
        String selectQuery = "SELECT  * FROM " + TABLE_ATTENDANCE+ " where "+DATE+
                " = ?";

        Log.e(TAG, "getAttendaceFoThisDay: date is : "+selectQuery );
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(dateWanted)});

        if (cursor.moveToFirst()) {

                attendanceObject = new AttendanceObject();
                attendanceObject.setId_(cursor.getString(0));
                attendanceObject.setDate_(cursor.getString(1));
                attendanceObject.setAttendanceStatus(cursor.getString(2));
                attendanceObject.setJapjiSahib(cursor.getString(3));
                attendanceObject.setJaapSahib(cursor.getString(4));
                attendanceObject.setShabadHazaare(cursor.getString(5));
                attendanceObject.setTavPrasadSvaiye(cursor.getString(6));
                attendanceObject.setChaupaiSahib(cursor.getString(7));
                attendanceObject.setAnandSahib(cursor.getString(8));
                attendanceObject.setSukhmaniSahib(cursor.getString(9));
                attendanceObject.setSimranSadhna(cursor.getString(10));
                attendanceObject.setSimranSadhnaTime(cursor.getString(11));
                attendanceObject.setRehrasSahib(cursor.getString(12));
                attendanceObject.setKirtanSohila(cursor.getString(13));
                attendanceObject.setLastUpdated(cursor.getString(14));
                attendanceObject.setIsPushed(cursor.getString(15));

        } else {
            cursor.close();
            return null;
        }

        cursor.close();
        return attendanceObject;
    }
    /**
     * DATE is text, so DESC sorts by text comparison, and "9" comes before "10". Date strings sort
     * in time order only if every field has a fixed width and the largest unit comes first.
     */
    public ArrayList<AttendanceObject> getAllAtendReport() {
        String selectQuery = "SELECT  * FROM " + TABLE_ATTENDANCE+ " order by "+DATE+" DESC";
        ArrayList<AttendanceObject> arrayListAttendance = new ArrayList<>();
        Log.e(TAG, "getAttendaceFoThisDay: date is : "+selectQuery );
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                AttendanceObject attendanceObject= new AttendanceObject();
                attendanceObject.setId_(cursor.getString(0));
                attendanceObject.setDate_(cursor.getString(1));
                attendanceObject.setAttendanceStatus(cursor.getString(2));
                attendanceObject.setJapjiSahib(cursor.getString(3));
                attendanceObject.setJaapSahib(cursor.getString(4));
                attendanceObject.setShabadHazaare(cursor.getString(5));
                attendanceObject.setTavPrasadSvaiye(cursor.getString(6));
                attendanceObject.setChaupaiSahib(cursor.getString(7));
                attendanceObject.setAnandSahib(cursor.getString(8));
                attendanceObject.setSukhmaniSahib(cursor.getString(9));
                attendanceObject.setSimranSadhna(cursor.getString(10));
                attendanceObject.setSimranSadhnaTime(cursor.getString(11));
                attendanceObject.setRehrasSahib(cursor.getString(12));
                attendanceObject.setKirtanSohila(cursor.getString(13));
                attendanceObject.setLastUpdated(cursor.getString(14));
                attendanceObject.setIsPushed(cursor.getString(15));


                arrayListAttendance.add(attendanceObject);
                Log.e(TAG, "getAllAtendReport: cursor: " + attendanceObject.getDate_());
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayListAttendance;
    }

    /**
     * There is no key, so the same nid can be stored twice. The like flag and the time go in
     * exactly as passed, so the caller supplies the "yes"/"no" text.
     */
    public  void insertArtists( String nid,String mtitle, String mfilename,String isLiked, String lastOpenedtime) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(NID_A, nid);
        values.put(TITLE, mtitle);
        values.put(FILENAME_A, mfilename);
        values.put(IS_ARTIST_LIKED, isLiked);
        values.put(LAST_OPENED_TIME, lastOpenedtime);

        db.insert(TABLE_AUDIO_ARTISTS, null, values);
        db.close();
        Log.e(TAG, "inserted : "+"nid "+ TITLE+" " + FILENAME_A + " "+ isLiked + lastOpenedtime);
    }


    /**
     * With imgur_only false, every artist row is fetched, and only filenames without the fixed
     * marker substring are returned. With imgur_only true, the SQL keeps filenames containing the
     * marker in any ASCII case, but contains is case-sensitive. A filename with the marker in
     * another case passes the query, is routed into arrayList, and that list is not returned. A
     * null filename throws on contains.
     */
    public  ArrayList<DisplayHelperGlide> getNids(boolean imgur_only) {
        ArrayList<DisplayHelperGlide> arrayList = new ArrayList<>();
        ArrayList<DisplayHelperGlide> arrayListImgur = new ArrayList<>();

        String selectQuery = !imgur_only ? "SELECT  * FROM " + TABLE_AUDIO_ARTISTS :
                "SELECT  * FROM " + TABLE_AUDIO_ARTISTS + " WHERE filename LIKE '%imgur%'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                DisplayHelperGlide displayHelperGlide= new DisplayHelperGlide();
                displayHelperGlide.setNid(cursor.getString(0));
                displayHelperGlide.setTitle(cursor.getString(1));
                displayHelperGlide.setImage_filename(cursor.getString(2));
                displayHelperGlide.setIsLiked(cursor.getString(3));
                displayHelperGlide.setLastOpenedTime(cursor.getString(4));


                if(imgur_only && cursor.getString(2).contains("imgur")){
                    arrayListImgur.add(displayHelperGlide);
                } else {
                    if(!cursor.getString(2).contains("imgur")){
                        arrayList.add(displayHelperGlide);
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return !imgur_only ? arrayList:arrayListImgur;
    }

    /**
     * Sets the stored time to the text '0' for every row with that nid. The method returns true
     * whether or not a row matched.
     */
    public boolean updateLastArtist(String nid) {
        String selectQuery = "UPDATE " + TABLE_AUDIO_ARTISTS + " SET "+LAST_OPENED_TIME+"= '0'  WHERE nid = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{String.valueOf(nid)});
        db.close();

        return true;
    }
    /**
     * Sets the flag to 'no' for every row with that nid, so getLikedArtists_Tags stops returning
     * that artist.
     */
    public boolean updateArtistTagLiking(String nid) {
        String selectQuery = "UPDATE " + TABLE_AUDIO_ARTISTS + " SET "+IS_ARTIST_LIKED+"= 'no'  WHERE nid = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{String.valueOf(nid)});
        db.close();

        return true;
    }
    /**
     * Sets IS_LIKED to 'no' for the track with that id, so getLibraryTracks no longer lists it.
     */
    public boolean updateLibLIkeTrack(String audio_nid) {
        String selectQuery = "UPDATE " + TABLE_SHABADS + " SET "+IS_LIKED+"= 'no'  WHERE " + AUDIO_NID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{String.valueOf(audio_nid)});
        db.close();
        Log.e(TAG, "updateLibLIkeTrack: updated: "+ audio_nid );
        return true;
    }
    /**
     * Matches on AUDIO_NID, while updateTrackAudioOpened stamps rows by AUDIO_PLAY_LINK. Both
     * reach the same row only when the link belongs to that id.
     */
    public boolean updateLastTrack(String audio_nid) {
        String selectQuery = "UPDATE " + TABLE_SHABADS + " SET "+LAST_PLAYED_TIME+"= '0'  WHERE " + AUDIO_NID + " = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(selectQuery, new Object[]{String.valueOf(audio_nid)});
        db.close();

        Log.e(TAG, "updateLibLIkeTrack: updated: "+ audio_nid );

        return true;
    }


    /**
     * SELECT * on the tags table returns its columns in CREATE order, and the first five of them
     * go into the five setters below in turn. Every row is kept.
     */
    public  ArrayList<DisplayHelperGlide> getTagNidTracks() {
        ArrayList<DisplayHelperGlide> arrayList = new ArrayList<>();

        String selectQuery ="SELECT  * FROM " + TABLE_SHABADS_TAGS ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                DisplayHelperGlide displayHelperGlide= new DisplayHelperGlide();
                displayHelperGlide.setNid(cursor.getString(0));
                displayHelperGlide.setTitle(cursor.getString(1));
                displayHelperGlide.setImage_filename(cursor.getString(2));
                displayHelperGlide.setIsLiked(cursor.getString(3));
                displayHelperGlide.setLastOpenedTime(cursor.getString(4));

                        arrayList.add(displayHelperGlide);

            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }
    /**
     * The first row whose flag is "yes" gives true, and "no" or no matching row gives false. A
     * null flag makes equals throw, and the catch turns that into false.
     */
    public boolean isArtistLiked(String nid) {
        try {

        String selectQuery = "SELECT  "+IS_ARTIST_LIKED+" FROM " + TABLE_AUDIO_ARTISTS + " where nid=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(nid)});

        if (cursor.moveToFirst()) {
            do {

                String getLike = cursor.getString(0);
                if(getLike.equals("yes")){
                    cursor.close();
                    db.close();
                    return true;
                }


            } while (cursor.moveToNext());
        }

        cursor.close();
           } catch (Exception e){
            e.printStackTrace();
        }
        return false;

    }


    /**
     * Only the exact text 'yes' matches here, so "YES" would not, unlike the LIKE test in
     * getLibraryTracks.
     */
    public  ArrayList<DisplayHelperGlide> getLikedArtists_Tags() {
        String selectQuery = "SELECT * FROM " + TABLE_AUDIO_ARTISTS + " where " + IS_ARTIST_LIKED + "='yes'";
        ArrayList<DisplayHelperGlide> arrayList = new ArrayList<>();


        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                DisplayHelperGlide displayHelperGlide = new DisplayHelperGlide();
                displayHelperGlide.setNid(cursor.getString(0));
                displayHelperGlide.setTitle(cursor.getString(1));
                displayHelperGlide.setImage_filename(cursor.getString(2));
                displayHelperGlide.setIsLiked(cursor.getString(3));
                displayHelperGlide.setLastOpenedTime(cursor.getString(4));


                arrayList.add(displayHelperGlide);

            } while (cursor.moveToNext());

        }

        cursor.close();
        return arrayList;
    }
    /**
     * Looks up by play link and returns true on the first row flagged "yes". A matching row with a
     * null flag throws to the caller, since this method has no catch.
     */
    public boolean isShabadLiked(String audio_play_link) {
        String selectQuery = "SELECT  "+IS_LIKED+" FROM " + TABLE_SHABADS + " where "+AUDIO_PLAY_LINK+"=?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(audio_play_link)});

        if (cursor.moveToFirst()) {
            do {

                String getLike = cursor.getString(0);
                if(getLike.equals("yes")){
                    cursor.close();
                    db.close();
                    return true;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return false;
    }



    /**
     * This is a two-step lookup: the first track with this play link gives an artist nid, and
     * returnArtistImageName looks up that nid. It returns null when no track matches. When the
     * track exists but its artist row does not, it returns an array of two nulls.
     */
    public String[] returnArtistName( String audio_play_link ) {
        String selectQuery = "SELECT  "+ARTIST_NID+" FROM " + TABLE_SHABADS + " where "+AUDIO_PLAY_LINK+"=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(audio_play_link)});

        // only the first matching track is used
        if (cursor.moveToFirst()) {
            String artistNid = cursor.getString(0);
            cursor.close();
            return returnArtistImageName(artistNid);
        }

        cursor.close();
        return  null;
    }


    /**
     * Index 0 holds the filename and index 1 the title, taken from the first matching row. The
     * array is never null; with no match, both entries are null.
     */
    public String[] returnArtistImageName( String nid ) {
        String selectQuery = "SELECT  "+FILENAME_A+","+TITLE+" FROM " + TABLE_AUDIO_ARTISTS + " where nid=?";
        String[] artistImage = new String[2];

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(nid)});

        if (cursor.moveToFirst()) {
            do {
                artistImage[0] = cursor.getString(0);
                artistImage[1] = cursor.getString(1);
                cursor.close();

                return artistImage;

            } while (cursor.moveToNext());
        }

        cursor.close();
        return  artistImage;
    }
  
    /**
     * Works like getNids, but with a case-insensitive title substring filter, and an empty string
     * matches every non-null title. The split between the two lists relies only on the
     * case-sensitive contains, so with imgur_only false, rows whose filename contains the marker
     * are dropped.
     */
    public  ArrayList<DisplayHelperGlide> getArtistsNames(String stringNumber, boolean imgur_only) {
        ArrayList<DisplayHelperGlide> arrayList = new ArrayList<>();
        ArrayList<DisplayHelperGlide> arrayListImgur = new ArrayList<>();


        Cursor cursor = this.getReadableDatabase().query(true, TABLE_AUDIO_ARTISTS,
                new String[]{NID_A,TITLE,FILENAME_A,IS_ARTIST_LIKED,LAST_OPENED_TIME},
                TITLE + " LIKE ?", new String[]{"%" + stringNumber + "%"},
                null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                DisplayHelperGlide displayHelperGlide= new DisplayHelperGlide();
                displayHelperGlide.setNid(cursor.getString(0));
                displayHelperGlide.setTitle(cursor.getString(1));
                displayHelperGlide.setImage_filename(cursor.getString(2));
                displayHelperGlide.setIsLiked(cursor.getString(3));
                displayHelperGlide.setLastOpenedTime(cursor.getString(4));


                if(imgur_only && cursor.getString(2).contains("imgur")){
                    arrayListImgur.add(displayHelperGlide);
                } else {
                    if(!cursor.getString(2).contains("imgur")){
                        arrayList.add(displayHelperGlide);
                    }
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return !imgur_only ? arrayList:arrayListImgur;
    }


    /**
     * Case-insensitive substring search on the tag name. TID is the key, so each tag appears once.
     */
    public  ArrayList<TagCol> getTidSea(String stringNumber) {
        ArrayList<TagCol> arrayList = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().query(true, TAGS_COLLECTION_TABLE,
                new String[]{TID,TAG_NAME},
                TAG_NAME + " LIKE ?", new String[]{"%" + stringNumber + "%"},
                null, null, null, null);

        if (cursor.moveToFirst()) {
            do {
                TagCol displayHelperGlide= new TagCol();
                displayHelperGlide.setTid(cursor.getString(0));
                displayHelperGlide.setName(cursor.getString(1));
                arrayList.add(displayHelperGlide);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }




    /**
     * Every row with that nid gets the flag, duplicates included. The method returns true whether
     * or not a row matched.
     */
    public boolean updateLikeDislikeArtist(String nid, boolean b) {
        SQLiteDatabase db = this.getReadableDatabase();

        String value = b ? "yes" : "no";

        ContentValues args = new ContentValues();
        args.put(IS_ARTIST_LIKED, value);

        db.update(TABLE_AUDIO_ARTISTS, args, NID_A + " = ?",new String[] { nid});
        db.close();
        return true;
    }


    /**
     * Rows are chosen by play link, not by AUDIO_NID, so every track sharing that link gets the
     * same flag.
     */
    public boolean updateLikeDislikeAudioShabad(String audio_play_link, boolean b) {
        SQLiteDatabase db = this.getReadableDatabase();

        String value = b ? "yes" : "no";

        ContentValues args = new ContentValues();
        args.put(IS_LIKED, value);

        db.update(TABLE_SHABADS, args, AUDIO_PLAY_LINK + " = ?",new String[] { audio_play_link});
        db.close();
        return true;
    }
    /**
     * The current time in milliseconds is stored as text, such as "1000", in every row with that
     * nid.
     */
    public boolean updateTimeArtistOpened(String realNid) {
        SQLiteDatabase db = this.getReadableDatabase();


        String time = Calendar.getInstance().getTimeInMillis()+"";

        ContentValues args = new ContentValues();
        args.put(LAST_OPENED_TIME, time);

        db.update(TABLE_AUDIO_ARTISTS, args, NID_A + " = ?",new String[] { realNid});
        db.close();
        return true;
    }
    /**
     * The argument is compared with AUDIO_PLAY_LINK, not with AUDIO_NID. This stamp is what makes
     * the track appear in getAllTracks.
     */
    public boolean updateTrackAudioOpened(String realNid) {
        SQLiteDatabase db = this.getReadableDatabase();

        String time = Calendar.getInstance().getTimeInMillis()+"";

        ContentValues args = new ContentValues();
        args.put(LAST_PLAYED_TIME, time);

        db.update(TABLE_SHABADS, args, AUDIO_PLAY_LINK + " = ?",new String[] { realNid});
        db.close();
        return true;
    }


    /**
     * AUDIO_NID is the key, so re-inserting a known track returns -1 and leaves the stored row as
     * it was, with its like flag and played time.
     */
    public void insertAudio(AudioHelper audioHelper)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ARTIST_NID, audioHelper.getARTIST_NID());
        values.put(AUDIO_NID, audioHelper.getAUDIO_NID());
        values.put(NODE_TITLE,audioHelper.getNODE_TITLE());
        values.put(AUDIO_PLAY_TIME,audioHelper.getAUDIO_PLAY_TIME());
        values.put(AUDIO_PLAY_LINK,audioHelper.getAUDIO_PLAY_LINK());
        values.put(DOWNLOAD_LINK,audioHelper.getDOWNLOAD_LINK());
        values.put(IS_DOWNLOADED,audioHelper.getIS_DOWNLOADED());
        values.put(IS_LIKED,audioHelper.getIS_LIKED());

        db.insert(TABLE_SHABADS, null, values);
        db.close();
    }

    /**
     * AUDIO_NID is the key here too, so a repeated tag track is not stored again. LAST_PLAYED_TIME
     * is not set and starts as null.
     */
    public void insertAudioTag(AudioHelperTag audioHelper)

    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(AUDIO_NID, audioHelper.getAUDIO_NID());
        values.put(NODE_TITLE,audioHelper.getNODE_TITLE());
        values.put(AUDIO_PLAY_LINK,audioHelper.getAUDIO_PLAY_LINK());
        values.put(DOWNLOAD_LINK,audioHelper.getDOWNLOAD_LINK());
        values.put(IS_DOWNLOADED,audioHelper.getIS_DOWNLOADED());
        values.put(IS_LIKED,audioHelper.getIS_LIKED());
        values.put(ARTIST_ID,audioHelper.getArtistId());
        values.put(ARTIST_NAME,audioHelper.getArtistName());

        db.insert(TABLE_SHABADS_TAGS, null, values);
        db.close();
    }


    /**
     * LIKE without wildcards works as a case-insensitive equality, so "ab" matches "AB". A % or _
     * in the argument still acts as a wildcard.
     */
    public  ArrayList<AudioHelper> getAllShabads(String getGrArtistNid) {
        ArrayList<AudioHelper> arrayList = new ArrayList<>();

       Cursor cursor = this.getReadableDatabase().query(true, TABLE_SHABADS,
               new String[]{ARTIST_NID,AUDIO_NID,NODE_TITLE,AUDIO_PLAY_TIME,AUDIO_PLAY_LINK,DOWNLOAD_LINK,IS_DOWNLOADED,IS_LIKED,LAST_PLAYED_TIME},
               ARTIST_NID + " LIKE ? ", new String[]{ getGrArtistNid},
               null, null, null, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                AudioHelper audioHelper= new AudioHelper();
                audioHelper.setARTIST_NID(cursor.getString(0));
                audioHelper.setAUDIO_NID(cursor.getString(1));
                audioHelper.setNODE_TITLE(cursor.getString(2));
                audioHelper.setAUDIO_PLAY_TIME(cursor.getString(3));
                audioHelper.setAUDIO_PLAY_LINK(cursor.getString(4));
                audioHelper.setDOWNLOAD_LINK(cursor.getString(5));
                audioHelper.setIS_DOWNLOADED(cursor.getString(6));
                audioHelper.setIS_LIKED(cursor.getString(7));
                audioHelper.setLAST_PLAYED_TIME(cursor.getString(8));

                arrayList.add(audioHelper);

            } while (cursor.moveToNext());

        }

        cursor.close();
        return arrayList;
    }


    /**
     * The same LIKE equality test, this time on AUDIO_NID. Only seven columns are read, so
     * ARTIST_ID and ARTIST_NAME stay unset on the results.
     */
    public  ArrayList<AudioHelperTag> getAllShabadsTag(String getGrArtistNid) {
        ArrayList<AudioHelperTag> arrayList = new ArrayList<>();

        Cursor cursor = this.getReadableDatabase().query(true, TABLE_SHABADS_TAGS,
                new String[]{AUDIO_NID,NODE_TITLE,AUDIO_PLAY_LINK,DOWNLOAD_LINK,IS_DOWNLOADED,IS_LIKED,LAST_PLAYED_TIME},
                AUDIO_NID + " LIKE ? ", new String[]{ getGrArtistNid},
                null, null, null, null);

        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                AudioHelperTag audioHelper= new AudioHelperTag();
                audioHelper.setAUDIO_NID(cursor.getString(0));
                audioHelper.setNODE_TITLE(cursor.getString(1));
                audioHelper.setAUDIO_PLAY_LINK(cursor.getString(2));
                audioHelper.setDOWNLOAD_LINK(cursor.getString(3));
                audioHelper.setIS_DOWNLOADED( cursor.getString(4));
                audioHelper.setIS_LIKED(cursor.getString(5));
                audioHelper.setLAST_PLAYED_TIME( cursor.getString(6));

                arrayList.add(audioHelper);

            } while (cursor.moveToNext());

        }

        cursor.close();
        return arrayList;
    }

    /**
     * LIKE 'yes' ignores ASCII case, so rows flagged "YES" or "Yes" are included along with "yes".
     */
    public  ArrayList<AudioHelper> getLibraryTracks() {
        ArrayList<AudioHelper> arrayList = new ArrayList<>();
        Cursor cursor = this.getReadableDatabase().query(true, TABLE_SHABADS,
                new String[]{ARTIST_NID,AUDIO_NID,NODE_TITLE,AUDIO_PLAY_TIME,AUDIO_PLAY_LINK,DOWNLOAD_LINK,IS_DOWNLOADED,IS_LIKED,LAST_PLAYED_TIME},
                IS_LIKED + " LIKE ? ", new String[]{"yes"},
                null, null, null, null);


 
        if (cursor.moveToFirst()) {
            do {
                AudioHelper audioHelper= new AudioHelper();
                audioHelper.setARTIST_NID(cursor.getString(0));
                audioHelper.setAUDIO_NID(cursor.getString(1));
                audioHelper.setNODE_TITLE(cursor.getString(2));
                audioHelper.setAUDIO_PLAY_TIME(cursor.getString(3));
                audioHelper.setAUDIO_PLAY_LINK(cursor.getString(4));
                audioHelper.setDOWNLOAD_LINK(cursor.getString(5));
                audioHelper.setIS_DOWNLOADED(cursor.getString(6));
                audioHelper.setIS_LIKED(cursor.getString(7));
                audioHelper.setLAST_PLAYED_TIME(cursor.getString(8));
                arrayList.add(audioHelper);
            } while (cursor.moveToNext());

        }

        cursor.close();
        return arrayList;
    }

    /**
     * Only rows with a non-null LAST_PLAYED_TIME are kept. insertAudio never sets that column, so
     * a track appears here only after updateTrackAudioOpened stamps it, and leaves once
     * updateLastTrack resets the time to '0'.
     */
    public  ArrayList<AudioHelper> getAllTracks() {
        ArrayList<AudioHelper> arrayList = new ArrayList<>();


        String selectQuery = "SELECT  * FROM " + TABLE_SHABADS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        
        //looping through all rows adding to list
        if (cursor.moveToFirst()) {
            do {
                AudioHelper audioHelper= new AudioHelper();
                audioHelper.setARTIST_NID(cursor.getString(0));
                audioHelper.setAUDIO_NID(cursor.getString(1));
                audioHelper.setNODE_TITLE(cursor.getString(2));
                audioHelper.setAUDIO_PLAY_TIME(cursor.getString(3));
                audioHelper.setAUDIO_PLAY_LINK(cursor.getString(4));
                audioHelper.setDOWNLOAD_LINK(cursor.getString(5));
                audioHelper.setIS_DOWNLOADED(cursor.getString(6));
                audioHelper.setIS_LIKED(cursor.getString(7));
                audioHelper.setLAST_PLAYED_TIME(cursor.getString(8));

                // only tracks that have a last played time ('0' is a removed one)
                if(cursor.getString(8)!=null && !cursor.getString(8).equals("0")){
                    arrayList.add(audioHelper);
                }
            } while (cursor.moveToNext());

        }

        cursor.close();
        return arrayList;
    }

    /**
     * Only nine AngDB fields are saved. Translation, raag, Spanish and writer values are not
     * stored, and there is no key, so repeated saves add rows.
     */
    public void saveAngGurdasOffline( AngDB angDB)
    {
        try {
            ContentValues values = new ContentValues();
            values.put(angNo, angDB.getAngNo());
            values.put(gurmukhiLarivaarBani, angDB.getGurmukhiLarivaarBani());
            values.put(unicodeLarivaarBani, angDB.getUnicodeLarivaarBani());
            values.put(englishTranslation, angDB.getEnglishTranslation());
            values.put(kivenPadhnaEng, angDB.getKivenPadhnaEng());
            values.put(kivenPadhnaHindi, angDB.getKivenPadhnaHindi());
            values.put(kivenPadhnaUrdu, angDB.getKivenPadhnaUrdu());
            values.put(kivenPadhnaGurmukhi, angDB.getKivenPadhnaGurmukhi());
            values.put(kivenPadhnaGurmukhiUnicode, angDB.getKivenPadhnaGurmukhiUnicode());

            this.getWritableDatabase().insert(TABLE_GURDAS_OFFLINE, null, values);
        } catch (Exception e) {
            Log.e(TAG, "exception : " + e.toString());
        }
    }

    /**
     * Any stored copy of the ang makes this true.
     */
    public boolean isThisGurdasAngOffline(String ang) {
        String selectQuery =  "SELECT * FROM "+TABLE_GURDAS_OFFLINE+
                " where "+angNo+"=?";

        Log.e(TAG, "isThisAngOffline: query is : "+selectQuery );
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ang)});

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }

        cursor.close();
        return false;
    }
    /**
     * Indices 0 to 8 follow the nine CREATE columns. Every stored copy of the ang is returned.
     */
    public  ArrayList<AngDB> returnGurdasAngsOffline(String stringNumber) {
        ArrayList<AngDB> arrayList = new ArrayList<>();

        String selectQuery =  "SELECT * FROM "+TABLE_GURDAS_OFFLINE+" where "+angNo+"=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stringNumber)});

        if (cursor.moveToFirst()) {
            do {
                AngDB angDB = new AngDB();
                angDB.setAngNo(cursor.getString(0));
                angDB.setGurmukhiLarivaarBani(cursor.getString(1));
                angDB.setUnicodeLarivaarBani(cursor.getString(2));
                angDB.setEnglishTranslation(cursor.getString(3));
                angDB.setKivenPadhnaEng(cursor.getString(4));
                angDB.setKivenPadhnaHindi(cursor.getString(5));
                angDB.setKivenPadhnaUrdu(cursor.getString(6));
                angDB.setKivenPadhnaGurmukhi(cursor.getString(7));
                angDB.setKivenPadhnaGurmukhiUnicode(cursor.getString(8));

                arrayList.add(angDB);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return arrayList;
    }

}
