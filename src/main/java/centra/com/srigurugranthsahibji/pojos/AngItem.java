/*
 * Holds a content string and its angNumber, both public and unvalidated.
 */
package centra.com.srigurugranthsahibji.pojos;

public class AngItem {
    public String content;
    public String angNumber;

}
