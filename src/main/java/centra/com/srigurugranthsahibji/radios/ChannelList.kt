package centra.com.srigurugranthsahibji.radios

// A data class to hold the entire list of channels.
// Gson maps it from a JSON object with a key named "channels".
data class ChannelList(val channels: List<Channel>)
