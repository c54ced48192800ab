package centra.com.srigurugranthsahibji;

/**
 * The element type of ChannelsPlayActivity.radioList, a list that is created and never filled.
 */
public class OnlyString {
}
