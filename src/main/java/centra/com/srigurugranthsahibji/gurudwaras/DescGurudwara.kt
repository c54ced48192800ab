/*
 * Shows one gurdwara's details: a title, a description with clickable web links, a swipeable image
 * slider and a location row that opens a map when tapped. onCreate first calls setContentView and
 * initComponents, because handleBundleCode writes into title1. handleBundleCode then fills the
 * string fields that handleImageSlide, makeLinksClickable and handleLocation read. The
 * description's text size comes from the shared "fonts_size" preference, which the font menu items
 * step by one and write back.
 */
package centra.com.srigurugranthsahibji.gurudwaras

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.App
import centra.com.srigurugranthsahibji.helpers.AppConstants

import com.tmall.ultraviewpager.UltraViewPager

/**
 * Expects its Intent to carry an extra "bundle" holding the strings currentTitle, title, desc,
 * imageUrl and location.
 */
class DescGurudwara : AppCompatActivity() {
    /**
     * Description text size in sp, starting at 25 when the preference is missing; the menu stops
     * stepping it at 15 and 35.
     */
    var fontSizeA: Int = 0
    var imageUrl: String? = null
    var descString: String? = null
    /**
     * Filled by handleImageSlide with one entry per slider page.
     */
    var imagesArray: ArrayList<String> = ArrayList<String>()
    var titleString: String? = null
    var locationString: String? = null
    var locationMarks: String? = null
    lateinit var title1: TextView
    lateinit var progressBar: ProgressBar
    lateinit var desc: TextView
    lateinit var icon: ImageView
    lateinit var locationLayout: LinearLayout
    /**
     * The order matters: views must be looked up before the bundle values are written into them,
     * and the string fields must be set before the slider, description and location handlers read
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        setContentView(R.layout.activity_desc_gurudwara)


        initComponents()
        handleBundleCode()
        handleImageSlide()
        makeLinksClickable()
        val sharedPreferences = App.Singleton.sharedPreferences!!
        fontSizeA = sharedPreferences.getInt("fonts_size", 25)
        desc.textSize = fontSizeA.toFloat()
        Log.e(TAG, "onCreate: loc: $locationMarks imageurl : $imageUrl")
        handleLocation()
        setupListeners()

    }

    /**
     * Throws if the "bundle" extra or its "location" key is missing, because of the !! calls. The
     * activity's own title comes from currentTitle, while the title view shows "title".
     */
    private fun handleBundleCode() {

        intent = intent
        val bundle = intent.getBundleExtra("bundle")
        title = bundle!!.getString("currentTitle")

        titleString = bundle.getString("title")
        descString = bundle.getString("desc")


        imageUrl = bundle.getString("imageUrl")
        // The predicate trim strips leading and trailing whitespace and control characters, so "
        // 31.6,74.8 " becomes "31.6,74.8".
        locationMarks = bundle.getString("location")!!.trim{ it <= ' ' }
        locationString = bundle.getString("location") + "" + "".trim { it <= ' ' }

        this.title1.text = titleString


    }


    private fun initComponents() {


        title1 = findViewById<TextView>(R.id.title)

        desc = findViewById<TextView>(R.id.desc)

        icon = findViewById<ImageView>(R.id.icon)



        locationLayout = findViewById<LinearLayout>(R.id.locationLayout)


    }

    /**
     * Tapping the row builds a query such as q=loc:31.6,74.8 (Name) from the location and title
     * fields and sends it to the named maps activity.
     */
    private fun handleLocation() {

        locationLayout.setOnClickListener {
            val uriBegin = "http://maps.google.com/maps?q=loc:$locationString ($titleString)"

            val uri = Uri.parse(uriBegin)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
            startActivity(intent)
        }

    }

    /**
     * Turns imageUrl into the slider's list. For example, "a&&&&b" gives two pages, a and b, and a
     * URL without the separator gives one page.
     */
    private fun handleImageSlide() {
        // Only an empty string falls back to the fixed image; a null imageUrl passes this check
        // and fails at the !! below.
        if (imageUrl == "") {
            imageUrl = "https://media.gettyimages.com/id/113624081/photo/sri-guru-granth-sahib.jpg?s=1024x1024&w=gi&k=20&c=DSyxBU7ikExZWHJARxLbrXR7XfU6BKBABwMJNTDoOJs="
        }

        // several image URLs are joined with "&&&&"
        if (imageUrl!!.contains("&&&&")) {
            val array = imageUrl!!.split("&&&&").toTypedArray()
            imagesArray.addAll(array)
        } else {
            imagesArray.add(imageUrl!!)
        }

        initImageSlides(imagesArray)
        Log.e(TAG, "handleImageSlide: size of iamge array")


    }


    // The "Sikh Artifacts" part of the description is shown with Punjabi labels
    private fun makeLinksClickable() {
        // The longer "&&&&" marker is tested first because any text containing it also contains
        // "&&Sikh Artifacts", and splitting on the shorter marker would leave "&&" at the end of
        // s[0]. Only s[0] and s[1] are used.
        if (descString!!.contains("&&&&Sikh Artifacts")) {
            val s = descString!!.split("&&&&Sikh Artifacts").toTypedArray()
            // The order of replacements matters: the "Sarovar - Yes" and "Sarai - Yes" phrases
            // must be rewritten before bare "Yes" is replaced and before the words themselves are
            // removed. For example, "Sarai - unknown" becomes "Sarai - -", then "Sarai " and
            // finally " ".
            val string = s[1]
                    .replace("Sarovar - Yes", "\nਸਰੋਵਰ:- ਹਾਂ ਜੀ")
                    .replace("Sarai - Yes", "\nਸਰ੍ਹਾਂ:- ਹਾਂ ਜੀ")
                    .replace(": - Yes", "ਸਿੱਖ ਨਿਸ਼ਾਨੀਆਂ: - ਹਾਂ ਜੀ")
                    .replace("Yes", "ਹਾਂ ਜੀ")
                    .replace("unknown", "-")
                    .replace("None", "-")
                    .replace(": - -", "")
                    .replace("Sarovar", "")
                    .replace("- -", "")
                    .replace("Sarai", "")
            // The text before the marker and the rewritten artifacts part are shown separated by a
            // blank line.
            desc!!.text = getClickableSpan(s[0] + "\n\n" + string)
            desc!!.movementMethod = LinkMovementMethod.getInstance()

        } else {
            if (descString!!.contains("&&Sikh Artifacts")) {
                val s  = descString!!.split("&&Sikh Artifacts").toTypedArray()
                val string = s[1]
                        .replace("Sarovar - Yes", "\nਸਰੋਵਰ:- ਹਾਂ ਜੀ")
                        .replace("Sarai - Yes", "\nਸਰ੍ਹਾਂ:- ਹਾਂ ਜੀ")
                        .replace(": - Yes", "ਸਿੱਖ ਨਿਸ਼ਾਨੀਆਂ: - ਹਾਂ ਜੀ")
                        .replace("Yes", "ਹਾਂ ਜੀ")
                        .replace("unknown", "-")
                        .replace("None", "-")
                        .replace(": - -", "")
                        .replace("Sarovar", "")
                        .replace("- -", "")
                        .replace("Sarai", "")
                desc!!.text = getClickableSpan(s[0] + "\n\n" + string)
                desc!!.movementMethod = LinkMovementMethod.getInstance()

            } else {
                // With no marker, the whole description is linkified unchanged.
                desc!!.text = getClickableSpan(descString!!)

            }
        }


        // Without LinkMovementMethod, the URL spans would be drawn but would not respond to taps.
        desc!!.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun loadImageWithGlide(imageUrl: String) {

        val imageLoader = ImageLoader(applicationContext)

    }


    /**
     * Sets up a horizontal slider with one page per URL, a centred bottom dot indicator and
     * auto-scroll every 3000 ms without wrapping.
     */
    private fun initImageSlides(arrayImgs: ArrayList<String>) {


        val ultraViewPager: UltraViewPager = findViewById(R.id.ultra_viewpager)


        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)

        ultraViewPager.setAdapter(UltraPagerAdapter(this, arrayImgs))


//initIndicator
        ultraViewPager.initIndicator()
        ultraViewPager.indicator
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(Color.DKGRAY)
                .setNormalColor(Color.LTGRAY)
                .setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, this.getResources().getDisplayMetrics()).toInt())


        ultraViewPager.indicator

                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        // build() is called only after orientation, colours, radius and gravity are all set.
        ultraViewPager.indicator.build()


        //no infinite loop
        ultraViewPager.setInfiniteLoop(false)

        //enable auto-scroll mode
        ultraViewPager.setAutoScroll(3000)


        // onPageScrolled fires repeatedly during a swipe, so the interval is reset each time: 4000
        // ms while position 12 is scrolling, and 3000 ms otherwise.
        ultraViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.e("Desc", "onPageScrolled: Position:" + position + " postion offset:" + positionOffset + "position offset pixes:" + positionOffsetPixels)
                if (position == 12)
                    ultraViewPager.setAutoScroll(4000)
                else
                    ultraViewPager.setAutoScroll(3000)
            }

            override fun onPageSelected(position: Int) {
                Log.e("Desc", "onPageSelected: Position:" + position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                Log.e("Desc", "onPageScrollStateChanged: state:" + state)
            }
        })


    }

    /**
     * Linkify adds a URLSpan for each web URL. Each span is swapped for a URLSpanNoUnderline over
     * the same range, so the link still opens its URL but shows no underline.
     */
    private fun getClickableSpan(str: String): SpannableString {
        val spannableString = SpannableString(str)

        Linkify.addLinks(spannableString, Linkify.WEB_URLS)
        val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannableString.getSpanStart(span)
            val end = spannableString.getSpanEnd(span)
            spannableString.removeSpan(span)
            val url = span.url
            spannableString.setSpan(URLSpanNoUnderline(url), start, end, 0)
        }

        return spannableString
    }

    /**
     * The parent sets the link colour and underline; the underline is then switched off.
     */
    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_gurdwara, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Home finishes the activity with a slide-out animation. Each font item changes the size by
     * one, saves it with a synchronous commit, reads it back and applies it. For example, at 16 a
     * minus press gives 15, and the next press only shows the limit toast.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.nothing, R.anim.slide_out)

            }
            R.id.fontminus -> {
                if (fontSizeA > 15) fontSizeA--
                else AppConstants().centralToast(this, "Minimum limit to decrease font size has reached.")
                App.Singleton.editor!!.putInt("fonts_size", fontSizeA).commit()
                val sharedPreferences = App.Singleton.sharedPreferences!!
                val fontSize = sharedPreferences.getInt("fonts_size", 25)
                desc!!.textSize = fontSize.toFloat()
            }
            R.id.fontplus -> {
                if (fontSizeA < 35) fontSizeA++
                else AppConstants().centralToast(this, "Maximum limit to increase font size has reached.")

                App.Singleton.editor!!.putInt("fonts_size", fontSizeA).commit()
                val sharedPreferences1 = App.Singleton.sharedPreferences!!
                val fontSize1 = sharedPreferences1.getInt("fonts_size", 25)
                desc!!.textSize = fontSize1.toFloat()
            }
        }


        return super.onOptionsItemSelected(item)
    }

    /**
     * The layout's back image also closes the activity.
     */
    private fun setupListeners() {
        val backBtn: ImageView = findViewById(R.id.back)
        backBtn.setOnClickListener { finish() }
    }

    companion object {
        private val TAG="Desc"
    }
}
