// Stand-in for androidx.datastore.core.State (internal to datastore-core), merged into ReaderTask kind 4: compile-only, its version.
package notes;

public abstract class NoteAttachment {
    public int offset;
}
