package m3;

/** Stand-in for Glide's EngineJob (obfuscated name); only its type is used. */
public class m_2<R> {
}
