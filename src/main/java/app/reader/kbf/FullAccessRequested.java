/*
 * A reader event with no payload whose instances all compare equal, hash alike and print the same
 * fixed name.
 */
package app.reader.kbf;

import app.reader.ReaderEvent;

/**
 * The reader page asks for the full book. It carries nothing; equal to any other such request.
 */
public final class FullAccessRequested implements ReaderEvent {
    @Override
    public boolean equals(Object other) {
        return other instanceof FullAccessRequested;
    }

    @Override
    public int hashCode() {
        // Uses the class's hash so every instance matches, as equals requires.
        return FullAccessRequested.class.hashCode();
    }

    @Override
    public String toString() {
        return "FullAccessRequested";
    }
}
