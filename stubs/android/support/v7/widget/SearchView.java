/*
 * Extends the framework SearchView in this stub, unlike the support library's SearchView, which
 * extends LinearLayoutCompat and inflates its own layout.
 */
package android.support.v7.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;

import java.lang.reflect.Method;

import app.ui.CursorAdapterBase;

/**
 * Stand-in for the support library's SearchView (served only as an AAR; the app calls its
 * static accessors): the framework android.widget.SearchView, with those accessors reaching its
 * parts and actions.
 */
public class SearchView extends android.widget.SearchView {

    /** Looks up InputMethodManager's hidden showSoftInputUnchecked(int, ResultReceiver). */
    public static final class AutoCompleteTextViewReflector {
        public Method showSoftInputUnchecked;

        /**
         * Only showSoftInputUnchecked is looked up in this stub. The support library's reflector
         * also reaches AutoCompleteTextView's hidden doBeforeTextChanged, doAfterTextChanged and
         * ensureImeVisible.
         */
        AutoCompleteTextViewReflector() {
            try {
                showSoftInputUnchecked = android.view.inputmethod.InputMethodManager.class
                        .getMethod("showSoftInputUnchecked", int.class, android.os.ResultReceiver.class);
                showSoftInputUnchecked.setAccessible(true);
            } catch (NoSuchMethodException e) {
                showSoftInputUnchecked = null;
            }
        }
    }

    public static final AutoCompleteTextViewReflector HIDDEN_METHOD_INVOKER = new AutoCompleteTextViewReflector();

    private View.OnFocusChangeListener queryFocusListener;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        super.setOnQueryTextFocusChangeListener(listener);
        queryFocusListener = listener;
    }

    private View part(String name) {
        return findViewById(Resources.getSystem().getIdentifier(name, "id", "android"));
    }

    /** The suggestions adapter, when it is the app's. */
    public static CursorAdapterBase getAppSuggestionsAdapter(SearchView view) {
        CursorAdapter adapter = view.getSuggestionsAdapter();
        return adapter instanceof CursorAdapterBase ? (CursorAdapterBase) adapter : null;
    }

    /** The query field's focus listener. */
    public static View.OnFocusChangeListener getOnQueryTextFocusChangeListener(SearchView view) {
        return view.queryFocusListener;
    }

    /** A suggestion was selected: its text becomes the query, not yet submitted. */
    public static void onItemSelected(SearchView view, int position) {
        CursorAdapter adapter = view.getSuggestionsAdapter();
        if (adapter == null) {
            return;
        }
        Cursor cursor = adapter.getCursor();
        if (cursor != null && cursor.moveToPosition(position)) {
            view.setQuery(adapter.convertToString(cursor), false);
        }
    }

    /** The layout changed: the suggestion drop-down is laid out again under the query field. */
    public static void adjustDropDownSizeAndPosition(SearchView view) {
        // Here this only requests a new layout of the query field. The support library's version
        // computes the drop-down's width and horizontal offset itself.
        View query = view.part("search_src_text");
        if (query != null) {
            query.requestLayout();
        }
    }

    public static View getSearchButton(SearchView view) {
        return view.part("search_button");
    }

    public static View getCloseButton(SearchView view) {
        return view.part("search_close_btn");
    }

    public static View getGoButton(SearchView view) {
        return view.part("search_go_btn");
    }

    public static View getVoiceButton(SearchView view) {
        return view.part("search_voice_btn");
    }

    public static View getSearchSrcTextView(SearchView view) {
        return view.part("search_src_text");
    }

    /** Search button: opens the query field. */
    public static void onSearchClicked(SearchView view) {
        view.setIconified(false);
    }

    /** Close button: clears the query, or closes the field when it is already empty. */
    public static void onCloseClicked(SearchView view) {
        if (view.getQuery().length() == 0) {
            view.setIconified(true);
        } else {
            view.setQuery("", false);
        }
    }

    /** Go button: submits the query. */
    public static void onSubmitQuery(SearchView view) {
        view.setQuery(view.getQuery(), true);
    }

    /** Voice button: starts speech recognition. */
    public static void onVoiceClicked(SearchView view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /** Query field tapped: shows the suggestions for the current text. */
    public static void forceSuggestionQuery(SearchView view) {
        View query = view.part("search_src_text");
        if (query instanceof AutoCompleteTextView && ((AutoCompleteTextView) query).getAdapter() != null) {
            ((AutoCompleteTextView) query).showDropDown();
        }
    }
}
