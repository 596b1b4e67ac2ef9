// Stand-in for the unidentified library type whose blocking read R8 merged into ReaderTask's default kind (= t4.e_2): compile-only.
package outcomes;

public class Outcome {
    public static Object unwrap(Outcome outcome) { throw new UnsupportedOperationException("The library is not on the class path"); }
}
