package centra.com.srigurugranthsahibji.ss;

/**
 * A child of the Firebase node "Jugaad": the search API's base address, ending in "/".
 */
public class Jugaad {
    private String jugaad;

    public Jugaad() {
    }

    public String getJugaad() {
        return jugaad;
    }

    public void setJugaad(String jugaad) {
        this.jugaad = jugaad;
    }
}
