package centra.com.srigurugranthsahibji.s_gurbani

import com.google.firebase.database.FirebaseDatabase

object TempSeed {
    fun fill() {
        val r = FirebaseDatabase.ROOT
        r.clear()
        r["svaLakh"] = linkedMapOf<String, Any>(
            "a" to linkedMapOf("key" to "mainApiLink", "value" to "https://gurbani-api.example/artists"),
            "b" to linkedMapOf("key" to "trackByIdLink", "value" to "https://gurbani-api.example/tracks?nid="))
        r["SvaLakhItems"] = linkedMapOf<String, Any>("UltimateShabads" to linkedMapOf<String, Any>("audios" to linkedMapOf<String, Any>(
            "u1" to linkedMapOf("title" to "Anand Sahib", "photo" to "https://img.example/u1.jpg", "link" to "https://audio.example/u1.mp3"),
            "u2" to linkedMapOf("title" to "Japji Sahib", "photo" to "https://img.example/u2.jpg", "link" to "https://audio.example/u2.mp3"),
            "u3" to linkedMapOf("title" to "Sukhmani Sahib", "photo" to "https://img.example/u3.jpg", "link" to "https://audio.example/u3.mp3"))))
    }
}
