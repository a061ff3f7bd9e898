/*
 * Walks an Object array when kind is 0, or a ViewGroup's children for any other kind, with index
 * holding the next position; remove works only on the ViewGroup.
 */
package app.support;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates either an array (kind 0) or the children of a {@link ViewGroup}.
 */
public final class ViewChildIterator implements Iterator {
  public final int kind;
  public int index;
  public final Object source;

  @Override // java.util.Iterator
  public final boolean hasNext() {
    switch (this.kind) {
      case 0:
        return this.index < ((Object[]) this.source).length;
      default:
        return this.index < ((ViewGroup) this.source).getChildCount();
    }
  }

  @Override // java.util.Iterator
  public final Object next() {
    switch (this.kind) {
      case 0:
        try {
          Object obj = ((Object[]) this.source)[this.index++];
          return obj;
        } catch (ArrayIndexOutOfBoundsException e) {
          // The increment ran before the access failed, so stepping back leaves index at the
          // length and hasNext keeps reporting the end.
          this.index--;
          throw new NoSuchElementException(e.getMessage());
        }
      default:
        int i = this.index;
        this.index = i + 1;
        View childAt = ((ViewGroup) this.source).getChildAt(i);
        // getChildAt gives null past the last child; index then stays advanced and
        // IndexOutOfBoundsException is thrown rather than NoSuchElementException.
        if (childAt != null) {
          return childAt;
        }
        throw new IndexOutOfBoundsException();
    }
  }

  @Override // java.util.Iterator
  public final void remove() {
    switch (this.kind) {
      case 0:
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      // Deletes the child next just returned and steps index back; after next returned child 2,
      // index is 3, removal sets it to 2, where the former child 3 now sits, so next returns it.
      default:
        ((ViewGroup) this.source).removeViewAt(--this.index);
        return;
    }
  }

  public ViewChildIterator(int i, Object obj) {
    this.kind = i;
    this.source = obj;
  }
}
