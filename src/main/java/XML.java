/**
 * Holds only a default file name and an initialized flag.
 */
public class XML{
 private boolean initialized;
 private String filename = "MySaveLine.xml";
}
