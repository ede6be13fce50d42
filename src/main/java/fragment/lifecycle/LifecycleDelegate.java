/*
 * Callbacks mirroring the fragment lifecycle that LifecycleFragmentDelegate forwards to once
 * initialized; before then, its calls are queued as actions or dropped.
 */
package fragment.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface LifecycleDelegate {

    /**
     * Called from AttachAction with the onInflate attrs as optionalArgs.
     */
    public void onInflate(Activity activity, Bundle optionalArgs, Bundle savedInstanceState);

    public void onCreate(Bundle savedInstanceState);

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState);

    public void onPause();

    public void onResume();

    public void onDestroyView();

    public void onDestroy();

    public void onStart();

    public void onStop();

    public void onSaveInstanceState(Bundle outState);

    public void onLowMemory();
}
