/*
 * Menu layer that keeps an item array and a selected item and turns key navigation and show and
 * hide events into actions on them. Navigation starts from the selected item's SELECTED neighbour,
 * selectCurrent clicks that neighbour, and onShown registers touch areas for enabled, selectable
 * items on the parent scene while onHidden clears them all.
 */
package com.galnotia.games.thenumbersmachine;

import com.galnotia.games.library.scene.BaseScene;
import com.galnotia.games.library.scene.ParentScene;
import com.galnotia.games.library.scene.SceneChangeListener;
import com.galnotia.games.library.widget.ButtonSpec;
import com.galnotia.games.library.widget.Direction;
import com.galnotia.games.library.widget.Selectable;
import com.galnotia.games.library.widget.WidgetButton;

abstract class MenuSceneBase extends MachineSceneBase implements ParentScene {
  private WidgetButton selectedItem;

  private WidgetButton[] items = null;

  public MenuSceneBase(final GameResources parent, final LayerType type, final SceneChangeListener listener) {
    super(parent, type, listener);
  }

  /**
   * Returns the first item whose spec equals type, or null; it reads getItems(), so a subclass
   * that rebuilds items on that call is searched with a fresh list.
   */
  public final WidgetButton findItemByType(final ButtonSpec type) {
    WidgetButton item = null;

    final WidgetButton[] _items = getItems();
    if(_items != null) {
      for(final WidgetButton _item : _items) {
        if(type.equals(_item.getSpec())) {
          item = _item;
          break;
        }
      }
    }

    return item;
  }

  public final void setSelectedItem(final WidgetButton item) {
    selectedItem = item;
  }

  /**
   * Reads the stored items field rather than getItems(), and only Starter items receive the focus
   * and force flags.
   */
  final void refreshItems(final boolean focus, final boolean force) {
    if(items != null) {
      for(final WidgetButton item : items) {
        if(item instanceof Starter) {
          ((Starter) item).apply(getMachine(), focus, force);
        }
      }
    }
  }

  protected final void setItems(final WidgetButton[] items) {
    this.items = items;
  }

  @Override
  public boolean selectCurrent() {
    final boolean success;

    // The click goes to the SELECTED neighbour of the selected item at point 0,0 with pressed
    // true; without a selected item nothing is clicked and false is returned.
    if(getSelectedItem() != null) {
      onClick(getSelectedItem().getNeighbour(Direction.SELECTED), 0, 0, true);
      success = true;
    }
    else {
      success = false;
    }

    return success;
  }

  @Override
  public final boolean moveSelection(final Direction direction) {
    final boolean success;

    if(getSelectedItem() != null) {
      // False when no item is selected or the neighbour in that direction is null.
      final WidgetButton nextItem = getSelectedItem().getNeighbour(Direction.SELECTED).getNeighbour(direction);
      if(nextItem != null) {
        nextItem.select();
        success = true;
      }
      else {
        success = false;
      }
    }
    else {
      success = false;
    }

    return success;
  }

  @Override
  public WidgetButton[] getItems() {
    return items;
  }

  @Override
  public final WidgetButton getSelectedItem() {
    return selectedItem;
  }

  @Override
  public final void onShown() {
    final BaseScene scene = getParentScene();

    final WidgetButton[] _items = getItems();
    if(_items != null) {
      for(final WidgetButton _item : _items) {
        // Items that are not Selectable count as selectable; disabled items are never registered.
        if(_item.isEnabled() && (!(_item instanceof Selectable) || ((Selectable) _item).isSelectable())) {
          scene.registerTouchArea((org.andengine.c.d.d) _item);
        }
      }
    }
  }

  @Override
  public final void onHidden() {
    getParentScene().clearTouchAreas();
  }
}
