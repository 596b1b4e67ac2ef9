// Stand-in for androidx.compose.runtime.Composer: a plain renderer that composes into android.widget views.
package n0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Remembered values are kept by group path and call order. Every pass rebuilds the views of the
 * root from scratch; a state write schedules a new pass of every live root on the main looper.
 */
public class p_2 {
    private static final List<WeakReference<p_2>> LIVE = new ArrayList<>();

    private final Context context;
    private final ViewGroup root;
    private final kotlin.jvm.functions.Function2<Object, Object, Object> content;
    private final Map<String, ArrayList<Object>> slots = new HashMap<>();
    private final Set<String> visited = new HashSet<>();
    private final ArrayDeque<Frame> frames = new ArrayDeque<>();
    private final ArrayDeque<ViewGroup> parents = new ArrayDeque<>();
    private boolean pending;
    private boolean disposed;

    private static final class Frame {
        final String path;
        final Map<Integer, Integer> children = new HashMap<>();
        int cursor;
        int last = -1;

        Frame(String path) {
            this.path = path;
        }
    }

    public p_2(Context context, ViewGroup root, kotlin.jvm.functions.Function2<Object, Object, Object> content) {
        this.context = context;
        this.root = root;
        this.content = content;
        synchronized (LIVE) {
            LIVE.add(new WeakReference<>(this));
        }
    }

    /** Runs the root content once, replacing the views it made last time. */
    public void compose() {
        pending = false;
        if (disposed) {
            return;
        }
        root.removeAllViews();
        frames.clear();
        parents.clear();
        visited.clear();
        frames.push(new Frame(""));
        visited.add("");
        parents.push(root);
        content.invoke(this, 1);
        slots.keySet().retainAll(visited);
    }

    /** Schedules a new pass of every live root on the main looper. */
    public static void invalidateAll() {
        List<p_2> roots = new ArrayList<>();
        synchronized (LIVE) {
            for (Iterator<WeakReference<p_2>> it = LIVE.iterator(); it.hasNext(); ) {
                p_2 composer = it.next().get();
                if (composer == null || composer.disposed) {
                    it.remove();
                } else {
                    roots.add(composer);
                }
            }
        }
        for (p_2 composer : roots) {
            composer.invalidate();
        }
    }

    private synchronized void invalidate() {
        if (!pending) {
            pending = true;
            new Handler(Looper.getMainLooper()).post(this::compose);
        }
    }

    public void dispose() {
        disposed = true;
    }

    public Context context() {
        return context;
    }

    /** Adds a view to the current parent and applies the modifier to it. */
    public <T extends View> T emit(T view, z0.o_2 modifier) {
        parents.peek().addView(view);
        if (modifier != null) {
            modifier.applyTo(view);
        }
        return view;
    }

    /** Makes the group the parent of the views emitted until pop(). */
    public void push(ViewGroup group) {
        parents.push(group);
    }

    public void pop() {
        parents.pop();
    }

    private Object next() {
        Frame frame = frames.peek();
        ArrayList<Object> list = slots.get(frame.path);
        frame.last = frame.cursor++;
        return list != null && frame.last < list.size() ? list.get(frame.last) : l_2.a;
    }

    private void put(Object value) {
        Frame frame = frames.peek();
        ArrayList<Object> list = slots.computeIfAbsent(frame.path, k -> new ArrayList<>());
        while (list.size() <= frame.last) {
            list.add(l_2.a);
        }
        list.set(frame.last, value);
    }

    /** getSkipping: this renderer never skips, every pass emits all views. */
    public boolean z() {
        return false;
    }

    /** skipToGroupEnd. */
    public void N() {
    }

    /** startReplaceGroup. */
    public void S(int key) {
        Frame parent = frames.peek();
        int nth = parent.children.merge(key, 1, Integer::sum) - 1;
        Frame frame = new Frame(parent.path + "/" + key + ":" + nth);
        frames.push(frame);
        visited.add(frame.path);
    }

    /** endReplaceGroup. */
    public void p(boolean unused) {
        frames.pop();
    }

    /** changed(Object): equality with the value stored at this slot last time. */
    public boolean f(Object value) {
        Object old = next();
        put(value);
        return !Objects.equals(old, value);
    }

    /** changed(int). */
    public boolean d(int value) {
        return f(value);
    }

    /** changedInstance: identity with the value stored at this slot last time. */
    public boolean h(Object value) {
        Object old = next();
        put(value);
        return old != value;
    }

    /** rememberedValue: the value stored at the next slot, or l_2.a when there is none. */
    public Object I() {
        return next();
    }

    /** updateRememberedValue: stores the value at the slot rememberedValue last read. */
    public void c0(Object value) {
        put(value);
    }

    /** consume(CompositionLocal): no provider is set, so the local's default value. */
    public Object k(Object local) {
        return ((CompositionLocal) local).defaultValue();
    }
}
