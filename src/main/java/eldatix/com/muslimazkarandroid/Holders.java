/*
 * Plain data holders: a grid cell's name, and a zekr's text with its repeat count.
 */
package eldatix.com.muslimazkarandroid;

public class Holders {

    public class Griditem{
        public String name;
    }

    public class Zekr{
        public String zekr;
        public int counter;
    }
}
