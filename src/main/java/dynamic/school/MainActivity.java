/*
 * Builds the launcher from code: a ListView fills the content frame and MoreViewModel supplies its
 * entries. A click asks the view model for a Fragment, replaces it into android.R.id.content and
 * pushes it on the back stack. One back-stack listener hides the list while any screen is stacked
 * and shows it again when the stack empties.
 */
package dynamic.school;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import dynamic.school.informatics.mvvm.model.MoreModel;
import dynamic.school.viewmodel.MoreViewModel;

/**
 * The launcher: shows the "More" menu and opens the screen of the chosen entry over it. Back
 * returns to the menu.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView menu = new ListView(this);
        setContentView(menu);

        FragmentManager screens = getSupportFragmentManager();
        FragmentManager.OnBackStackChangedListener showMenu = () -> menu.setVisibility(
                screens.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
        screens.addOnBackStackChangedListener(showMenu);
        // The listener fires only on changes, so this direct call sets the first state, which is
        // visible with an empty stack.
        showMenu.onBackStackChanged();

        MoreViewModel viewModel = new ViewModelProvider(this).get(MoreViewModel.class);
        // Each new list replaces both the adapter and the click listener, so a click always
        // indexes the list that is shown.
        viewModel.getMoreList().observe(this, items -> {
            menu.setAdapter(new ArrayAdapter<MoreModel>(this, android.R.layout.simple_list_item_1, items) {
                @NonNull
                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    // simple_list_item_1 is a single TextView, so the cast holds; an icon id of 0
                    // leaves the left drawable empty.
                    TextView row = (TextView) super.getView(position, convertView, parent);
                    row.setText(items.get(position).getTitle());
                    row.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), 0, 0, 0);
                    return row;
                }
            });
            menu.setOnItemClickListener((parent, view, position, id) -> {
                // Titles without a screen give null and open nothing.
                Fragment screen = viewModel.createFragment(items.get(position));
                if (screen != null) {
                    // replace swaps only fragments; the ListView stays the frame's first child,
                    // hidden by the listener while a screen is stacked.
                    screens.beginTransaction().replace(android.R.id.content, screen)
                            .addToBackStack(null).commit();
                }
            });
        });
        viewModel.loadMoreItems();
    }
}
