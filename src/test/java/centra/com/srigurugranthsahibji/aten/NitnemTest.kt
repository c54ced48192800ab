/*
 * Checks the Daily Nitnem form, the table report and the report list through their activities and
 * the app's database. openForm launches AttendanceForm from Home, save presses the save button and
 * waits for the form to finish, and rows reads every stored report straight from AppDatabase, so
 * each test sees what the form wrote. The report tests save a day first and then open Excel or
 * UserReportCard, whose lists put a header row before the saved day.
 */
package centra.com.srigurugranthsahibji.aten

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import centra.com.srigurugranthsahibji.waitFor
import centra.com.srigurugranthsahibji.homeEntry
import centra.com.srigurugranthsahibji.Host
import centra.com.srigurugranthsahibji.R
import centra.com.srigurugranthsahibji.helpers.AppConstants
import centra.com.srigurugranthsahibji.helpers.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NitnemTest {
    /**
     * Today's date as AppConstants gives it, compared with each saved row's date_.
     */
    private val today = AppConstants().todayDate
    /**
     * Opens ApplicationNew.db anew on each call, so each read sees the rows written since the last
     * one.
     */
    private fun rows() = AppDatabase(RuntimeEnvironment.getApplication(), "ApplicationNew.db", null, 12).allAtendReport

    private fun openForm() = Robolectric.buildActivity(AttendanceForm::class.java, homeEntry("Daily Nitnem")).setup().get()

    private fun save(form: AttendanceForm) {
        form.findViewById<Button>(R.id.saveAttendance).performClick()
        // The form finishes after saving; waitFor blocks until it has, and only then is the toast
        // checked.
        waitFor { form.isFinishing }
        assertEquals("Saved.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savesTodayThenASecondSaveTheSameDayUpdatesIt() {
        val form = openForm()
        // noAmrit is stored as "no" under attendanceStatus.
        form.findViewById<Button>(R.id.noAmrit).performClick()
        form.findViewById<CheckBox>(R.id.japjiSahib).performClick()
        form.findViewById<Button>(R.id.selectTime).performClick()
        val clock = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        // updateTime(6, 5) is stored unpadded as "6:5".
        clock.updateTime(6, 5)
        clock.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        save(form)
        assertEquals(1, rows().size)
        // The order is date, attendance, Japji, Jaap, Simran, time; the untouched Jaap box stays
        // "no", and picking a time is expected to store Simran as "yes".
        assertEquals(listOf(today, "no", "yes", "no", "yes", "6:5"), rows()[0].let { listOf(it.date_, it.attendanceStatus, it.japjiSahib, it.jaapSahib, it.simranSadhna, it.simranSadhnaTime) })

        // A second opening on the same day loads today's row: the button text changes and the
        // earlier choices come back checked.
        val again = openForm()
        assertEquals("Update Today's Report", again.findViewById<Button>(R.id.saveAttendance).text.toString())
        assertTrue(again.findViewById<android.widget.RadioButton>(R.id.noAmrit).isChecked)
        assertTrue(again.findViewById<CheckBox>(R.id.japjiSahib).isChecked)
        again.findViewById<CheckBox>(R.id.jaapSahib).performClick()
        save(again)
        val saved = rows()
        // Still one row: the second save replaces today's row instead of adding another.
        assertEquals(1, saved.size)
        assertEquals(listOf(today, "no", "yes", "yes", "yes"), saved[0].let { listOf(it.date_, it.attendanceStatus, it.japjiSahib, it.jaapSahib, it.simranSadhna) })
    }

    @Test
    fun theReportTableShowsTheSavedDayAndSharesAScreenshot() {
        val form = openForm()
        form.findViewById<CheckBox>(R.id.rehraas).performClick()
        save(form)
        val reopened = openForm()
        reopened.findViewById<Button>(R.id.viewRepo).performClick()
        val intent = shadowOf(reopened).nextStartedActivity
        // viewRepo starts the Excel table activity.
        assertEquals(Excel::class.java.name, intent.component!!.className)

        val excel = Robolectric.buildActivity(Excel::class.java, intent).setup().visible().get()
        val table = excel.findViewById<RecyclerView>(R.id.rvClub)
        // Two items: the header row and the one saved day.
        assertEquals(2, table.adapter!!.itemCount)
        // Reads the first 13 TextViews of a laid-out row; the activity was made visible so that
        // rows exist.
        val cells = { row: Int -> (0 until 13).map { ((table.getChildAt(row) as android.view.ViewGroup).getChildAt(it) as TextView).text.toString() } }
        assertEquals("Date", cells(0)[0])
        assertEquals(listOf(today, "yes"), cells(1).subList(0, 2))
        // The ticked rehraas box is expected as "yes" in column 11.
        assertEquals("yes", cells(1)[11])

        // The permission is granted before the click, so the screenshot is written instead of
        // requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        excel.findViewById<Button>(R.id.screenshot).performClick()
        val chooser = shadowOf(excel).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image is shared as a file: URI in the public Pictures folder.
        assertEquals("file", uri.scheme)
        val file = File(uri.path!!)
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Captured_Image_Simrana.jpg"), file)
        // FF D8 are the JPEG start-of-image bytes, so the file holds a JPEG.
        assertTrue(file.readBytes().copyOfRange(0, 2).contentEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte())))
    }

    @Test
    fun theReportWithNothingSavedSaysSoAndCloses() {
        val form = openForm()
        form.findViewById<Button>(R.id.viewRepo).performClick()
        // With no saved rows, Excel toasts and finishes during setup.
        val excel = Robolectric.buildActivity(Excel::class.java, shadowOf(form).nextStartedActivity).setup().get()
        assertEquals("Nothing is saved yet.", ShadowToast.getTextOfLatestToast())
        assertTrue(excel.isFinishing)
    }

    @Test
    fun theReportListFromHomeShowsTheSavedDays() {
        // A save with no boxes ticked still makes a row for today.
        save(openForm())
        val card = Robolectric.buildActivity(UserReportCard::class.java, homeEntry("Nitnem Report")).setup().visible().get()
        assertEquals("Nitnem Report", card.title)
        val list = card.findViewById<RecyclerView>(R.id.recyclerView)
        // Lets the list load before its items are counted.
        Host.idleFor(100)
        assertEquals(2, list.adapter!!.itemCount)
        // findViewHolderForAdapterPosition gives null for an unbound position, which is why
        // position 1 is scrolled to before it is read.
        val date = { row: Int -> list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.date).text.toString() }
        assertEquals("Date", date(0))
        list.scrollToPosition(1)
        Host.idleFor(100)
        assertEquals(today, date(1))
    }
}
