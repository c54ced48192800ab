/*
 * Holds one mutable text line; toString returns that line, so printing shows the text.
 */
package centra.com.srigurugranthsahibji.wah.parser;

/**
 * One line of a Hukamnama block.
 */
public class Gurmukhi {
    private String line;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    @Override
    public String toString() {
        return line;
    }
}
