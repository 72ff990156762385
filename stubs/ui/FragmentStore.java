// Stand-in for androidx.fragment's FragmentManager: the fragments added, by tag.
package ui;

import java.util.HashMap;
import java.util.Map;

public final class FragmentStore {
    public final Map<String, Object> byTag = new HashMap<>();

    public Object findByTag(String tag) {
        return byTag.get(tag);
    }
}
