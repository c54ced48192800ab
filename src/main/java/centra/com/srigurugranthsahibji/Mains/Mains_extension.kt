/*
 * Picks the month's Sangrad vaak and a month-range label from the device's current month and
 * stores both in MainActivity's companion fields, then builds SANGRAD_HEADING from the vaak. As an
 * extension on MainActivity, it must run before any code that reads vaakOfMonth, monthName or
 * SANGRAD_HEADING.
 */
package centra.com.srigurugranthsahibji.Mains

import android.util.Log
import centra.com.srigurugranthsahibji.helpers.AppConstants
import java.util.Calendar

// for the months of SANGRAD selection
fun MainActivity.SANGrandCalendarWorking() {
    // The calendar uses the device's default time zone and locale, so the chosen month follows the
    // device clock.
    val cal = Calendar.getInstance()
    // Calendar.MONTH is zero-based: January is 0 and December is 11.
    val month = cal.get(Calendar.MONTH)
    val year = cal.get(Calendar.YEAR)
    val day = cal.get(Calendar.DATE)

    Log.e("MainActivity", "onCreate: month index: $month")
    // Each Gregorian month maps to a label spanning into the next month; for example, index 3
    // (APRIL) sets SANG_APR and "April - May (ਵੈਸਾਖ)". The else branch leaves both fields as they
    // were.
    when (month) {
        Calendar.JANUARY -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_JAN
            MainActivity.monthName = "January - February (ਮਾਘ)"
        }
        Calendar.FEBRUARY -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_FEB
            MainActivity.monthName = "February - March (ਫੱਗਣ)"
        }
        Calendar.MARCH -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_MAR
            MainActivity.monthName = "March - April (ਚੇਤ)"
        }
        Calendar.APRIL -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_APR
            MainActivity.monthName = "April - May (ਵੈਸਾਖ)"
        }
        Calendar.MAY -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_MAY
            MainActivity.monthName = "May - June (ਜੇਠ)"
        }
        Calendar.JUNE -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_JUNE
            MainActivity.monthName = "June - July (ਹਾੜ)"
        }
        Calendar.JULY -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_JULY
            MainActivity.monthName = "July - August (ਸਾਵਣ)"
        }
        Calendar.AUGUST -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_AUG
            MainActivity.monthName = "August - September (ਭਾਦਰੋਂ)"
        }
        Calendar.SEPTEMBER -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_SEPT
            MainActivity.monthName = "September - October (ਅੱਸੂ)"
        }
        Calendar.OCTOBER -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_OCT
            MainActivity.monthName = "October - November (ਕੱਤਕ)"
        }
        Calendar.NOVEMBER -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_NOV
            MainActivity.monthName = "November - December (ਮੱਘਰ)"
        }
        Calendar.DECEMBER -> {
            MainActivity.vaakOfMonth = AppConstants.SANG_DEC
            MainActivity.monthName = "December - January (ਪੋਹ)"
        }
        else -> {
        }
    }

    // The heading keeps the vaak's first 30 characters plus "...". The !! throws if vaakOfMonth is
    // still null, and substring throws if the vaak is shorter than 30 characters.
    SANGRAD_HEADING = "Sangrad Mukhwak ${MainActivity.vaakOfMonth!!.substring(0, 30)}..."
}
