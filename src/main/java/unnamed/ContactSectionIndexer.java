/*
 * Builds the alphabet index for the contacts list. getSections() walks the fragment's cursor rows
 * of view type 0 and records each new upper-cased first letter of the display name together with
 * the row where it first appears. getPositionForSection() then reads positions from that list.
 * getSections() must run before any position lookup, because it is the only method that fills the
 * list, and every call clears and rebuilds it. getSectionForPosition() always returns 0.
 */
package unnamed;

import android.database.Cursor;
import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ContactSectionIndexer extends SectionedAdapter implements SectionIndexer {
   public final ContactsFragment fragment;
   public final ArrayList sectionPositions;

   public ContactSectionIndexer(ContactsFragment contactsFragment) {
      // requireNonNull throws if the fragment's cursor adapter is still null when this is
      // constructed.
      super(Objects.requireNonNull(contactsFragment.cursorAdapter), new PageCallbackInvoker(contactsFragment, 7));
      this.fragment = contactsFragment;
      this.sectionPositions = new ArrayList();
   }

   @Override
   public final int getPositionForSection(int section) {
      // A section index outside the last getSections() result throws IndexOutOfBoundsException.
      return ((Number) this.sectionPositions.get(section)).intValue();
   }

   @Override
   public final int getSectionForPosition(int position) {
      return 0;
   }

   @Override
   public final Object[] getSections() {
      ArrayList sections = new ArrayList();
      ArrayList positions = this.sectionPositions;
      positions.clear();
      ContactsFragment contactsFragment = this.fragment;
      ContactCursorAdapter contactCursorAdapter = contactsFragment.cursorAdapter;
      if (contactCursorAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("cursorAdapter");
         throw null;
      }
      int itemCount = contactCursorAdapter.getItemCount();
      for (int i = 0; i < itemCount; i++) {
         if (getItemViewType(i) == 0) {
            ContactCursorAdapter contactCursorAdapter2 = contactsFragment.cursorAdapter;
            if (contactCursorAdapter2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("cursorAdapter");
               throw null;
            }
            Cursor cursor = contactCursorAdapter2.cursor;
            // Rows the cursor cannot move to are skipped and produce no section.
            if (cursor == null || !cursor.moveToPosition(i)) {
               cursor = null;
            }
            if (cursor != null) {
               String name = cursor.getString(cursor.getColumnIndex("display_name"));
               if (name == null) {
                  name = "";
               }
               // Section key is the upper-cased first letter of the display name
               String firstLetter = name.length() > 0 ? name.substring(0, 1) : "";
               Locale locale = Locale.ROOT;
               // Locale.ROOT keeps the upper-casing the same on every device locale. A missing or
               // empty name gives the section "".
               String section = firstLetter.toUpperCase(locale);
               section.getClass();
               // Only the first row for each letter is recorded. Trace: Anna, Alex and Bob at rows
               // 0, 1 and 2 give sections A and B with positions 0 and 2. If a letter appears
               // again later, it is ignored.
               if (!sections.contains(section)) {
                  sections.add(section);
                  positions.add(Integer.valueOf(i));
               }
            }
         }
      }
      return sections.toArray(new String[0]);
   }
}
