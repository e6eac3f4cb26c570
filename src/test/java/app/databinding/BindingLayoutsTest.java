package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import blog.selmetec.android.R;

/**
 * Each binding finds its views in its layout by the tags and ids it maps; a layout that lacks one
 * leaves a view field null and the screen fails on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static ViewDataBinding bind(int layoutId, Class<? extends ViewDataBinding> type) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        View root = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        ViewDataBinding binding = type.getConstructor(DataBindingComponent.class, View.class)
                .newInstance(null, root);
        assertSame(root, binding.getRoot());
        for (Class<?> c = type; c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
        return binding;
    }

    // main_activity and fragment_auth hold navigation hosts (FragmentContainerView with
    // android:name), which inflate only inside their activity; the start's tests cover them.
    // item_scene holds the app's image view, which is injected and so inflates only inside an
    // activity of the app's component; the project editor's tests bind it there.

    @Test
    public void itemLayoutsBindEveryViewTheirBindingsDeclare() throws Exception {
        bind(R.layout.circular_progress_fab, FabProgressBinding.class);
        bind(R.layout.empty_closer_item, LinearLayoutBinding.class);
        bind(R.layout.empty_opener_item, SimpleLayoutBinding.class);
        bind(R.layout.header_item_view, TitleBinding.class);
        bind(R.layout.item_view, SubtitleBinding.class);
        bind(R.layout.in_app_notification_item, TextIconItemBindingImpl.class);
        bind(R.layout.item_consent, EmptyListBinding.class);
        bind(R.layout.scene_steps, FilterItemBinding.class);
        bind(R.layout.view_list_element_in_dialog, SelectableItemBinding.class);
        bind(R.layout.private_scene_item, CardItemBindingImpl.class);
        bind(R.layout.item_scene_b_role, ItemSceneBRoleBinding.class);
    }

    @Test
    public void screenBindingsHoldEachTextUnderItsOwnId() throws Exception {
        SceneSelectFragmentBinding sceneSelect = (SceneSelectFragmentBinding)
                bind(R.layout.fragment_collaboration_scene_select, SceneSelectFragmentBindingImpl.class);
        assertEquals(R.id.sceneSelectTitle, sceneSelect.titleText.getId());
        assertEquals(R.id.sceneSelectSubtitle, sceneSelect.subtitleText.getId());

        UsersBindingBase users = (UsersBindingBase) bind(R.layout.fragment_collaborators, UsersFragmentBindingImpl.class);
        assertEquals(R.id.usersTitle, users.titleText.getId());
        assertEquals(R.id.usersSubtitle, users.subtitleText.getId());
        assertEquals(R.id.usersLabel, users.emptyText.getId());
    }
}
