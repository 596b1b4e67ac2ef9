// Stand-in for Coil's disk LRU cache (coil.disk.DiskLruCache): the journal-error flag that ReaderFunction's merged Coil branch sets.
package u4;

public final class d_2 {
    public boolean n;
}
