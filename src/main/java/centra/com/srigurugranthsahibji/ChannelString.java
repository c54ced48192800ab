package centra.com.srigurugranthsahibji;

/**
 * One child of SGGSChannels: the base URL of a channel's Ang-wise audio files.
 */
public class ChannelString {
    private String channel;

    public ChannelString() {
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
