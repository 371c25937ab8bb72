package calrirel.com.gym.loopjServcice;

/**
 * The same deserializer under the network package name, which some screens import; the work is
 * done by Cmd.JsonDeserializer.
 */
public class JsonDeserializer extends calrirel.com.gym.Cmd.JsonDeserializer {
}
