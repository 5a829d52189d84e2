/*
 * Assembles a ZK form panel from a list of JText fields set through chained calls, then renders it
 * on build. Each field becomes a grid row of label and text box, filled from or cleared for the
 * bound object according to the add, edit or view state. Fields, buttons, state and the bound
 * object must all be set before build or load, because build reads them once and creates fresh
 * components. A submit click copies every text box back into the bound object by property name and
 * hands it to the form's onJFormSubmit listeners. A cancel click notifies its onJFormCancel
 * listeners.
 */
package draritor.va.core.composite;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.zkoss.xel.fn.CommonFns;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.SerializableEventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Column;
import org.zkoss.zul.Columns;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Panel;
import org.zkoss.zul.Panelchildren;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Vbox;

public class JForm extends Panel {

  private static final long serialVersionUID = 1L;

  /**
   * build compares formState with each of these using equals to decide how text boxes are filled
   * and whether the submit button is shown.
   */
  private static final String FORM_ADD = "add";
  private static final String FORM_EDIT = "edit";
  private static final String FORM_VIEW = "view";

  /**
   * Fields in display order; only JText entries get a label and text box, and any other Panel
   * yields an empty row.
   */
  private List<Panel> panels = new ArrayList();
  /**
   * Holds the rendered content; build empties it and adds it again, so repeated builds do not
   * stack old grids.
   */
  private Panelchildren children = new Panelchildren();
  private boolean submitButton = false;
  private boolean cancelButton = false;
  /**
   * Bean whose properties are read into text boxes in edit and view state and written from them on
   * submit, so it must be set before building in those states and before any submit.
   */
  private Object bindToObject;
  /**
   * Stays null until a submitButton call sets it; setSubmitButton(true) alone leaves it null.
   */
  private String submitButtonLabel;
  private String formState = FORM_ADD;
  /**
   * Stored only; build does not read it.
   */
  private String name;

  /**
   * Instances come only from newInstance.
   */
  private JForm() {

  }

  public static JForm newInstance() {
    return new JForm();
  }

  public JForm append(Panel panel) {
    panels.add(panel);
    return this;
  }

  /**
   * Uses the text resolved for key common.submit, or Submit when that resolves to null or blank.
   */
  public JForm submitButton() {
    String resolvedLabel = CommonFns.getLabel("common.submit");
    if (resolvedLabel != null && resolvedLabel.trim().length() > 0) {
      submitButtonLabel = resolvedLabel;
    } else {
      submitButtonLabel = "Submit";
    }

    submitButton = true;
    return this;
  }

  /**
   * label is tried as a label key first; when it resolves to null or whitespace the argument
   * itself is shown, e.g. submitButton("Save") with no such key gives a button reading Save.
   */
  public JForm submitButton(String label) {
    String resolvedLabel = CommonFns.getLabel(label);
    if (resolvedLabel != null && resolvedLabel.trim().length() > 0) {
      submitButtonLabel = resolvedLabel;
    } else {
      submitButtonLabel = label;
    }

    submitButton = true;
    return this;
  }

  public JForm cancelButton() {
    cancelButton = true;
    return this;
  }

  /**
   * The state takes effect only at the next build or load.
   */
  public JForm formAdd() {
    formState = FORM_ADD;
    return this;
  }

  public JForm formEdit() {
    formState = FORM_EDIT;
    return this;
  }

  public JForm formView() {
    formState = FORM_VIEW;
    return this;
  }

  public JForm bindTo(Object bindToObject) {
    this.bindToObject = bindToObject;
    return this;
  }

  /**
   * Rebuilds all content from scratch, so it can run again, as load does; each call creates a new
   * grid, new rows, new buttons and new click listeners.
   */
  public JForm build() {
    Vbox vbox = new Vbox();
    Grid grid = new Grid();
    grid.appendChild(buildColumns());
    Rows rows = new Rows();
    grid.appendChild(rows);

    // Both clears drop the previous render, so the old grid, buttons and their listeners are
    // discarded.
    getChildren().clear();
    children.getChildren().clear();

    for (Panel panel : panels) {
      Row row = new Row();
      rows.appendChild(row);
      if (panel instanceof JText) {
        JText jText = (JText) panel;
        // getLabel gives resolved text only if the JText was built before; otherwise it is the
        // label as set.
        row.appendChild(new Label(jText.getLabel()));
        // The JText's own Textbox is placed in this grid, so bindObject later reads the same
        // instance the user typed into.
        Textbox textbox = jText.getTextbox();
        // A box disabled by an earlier build in view state is enabled again for the other states.
        textbox.setDisabled(false);
        if (formState.equals(FORM_VIEW)) {
          try {
            // The property must hold a String; a failed lookup or cast is printed and the box
            // keeps its previous value.
            textbox.setValue((String) PropertyUtils.getProperty(bindToObject, jText.getPropertyName()));
          } catch (Exception e) {
            e.printStackTrace();
          }
          textbox.setDisabled(true);
        } else if (formState.equals(FORM_ADD)) {
          // Add state clears any value left by an earlier build or preset on the JText.
          textbox.setValue("");
        } else if (formState.equals(FORM_EDIT)) {
          try {
            textbox.setValue((String) PropertyUtils.getProperty(bindToObject, jText.getPropertyName()));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        row.appendChild(textbox);
      }
      rows.appendChild(row);
    }

    vbox.appendChild(grid);
    Hbox hbox = new Hbox();
    if (submitButton == true) {
      // Created even in view state but only shown outside it, so a view form offers no submit.
      Button submitButton = new Button(submitButtonLabel);
      submitButton.addEventListener(Events.ON_CLICK, new SerializableEventListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void onEvent(Event event) throws Exception {
          Event eventRaised;
          EventListener listener;
          Map<String, Object> map = new HashMap();
          // Typed values are copied into the bound object first, so listeners receive the updated
          // object under key result.
          bindObject();
          map.put("result", bindToObject);

          // The event has an empty name and no target; listeners get the map through getData.
          eventRaised = new Event("", null, map);

          // Listeners added to this form for onJFormSubmit are called directly, one after another,
          // within this click; an exception from one propagates and skips the rest.
          Iterator iter = getListenerIterator("onJFormSubmit");
          while (iter.hasNext()) {
            listener = (EventListener) iter.next();
            listener.onEvent(eventRaised);
          }
        }
      });
      if (!formState.equals(FORM_VIEW)) {
        hbox.appendChild(submitButton);
      }
    }
    if (cancelButton == true) {
      String cancelButtonLabel = "Cancel";
      // View state relabels the button Close; it raises the same onJFormCancel event.
      if (formState.equals(FORM_VIEW)) {
        cancelButtonLabel = "Close";
      }
      Button cancelButton = new Button(cancelButtonLabel);
      cancelButton.addEventListener(Events.ON_CLICK, new SerializableEventListener() {

        private static final long serialVersionUID = 1L;

        @Override
        public void onEvent(Event event) throws Exception {
          Event eventRaised;
          EventListener listener;
          Map<String, Object> map = new HashMap();

          // Cancel sends an empty map, not the bound object.
          eventRaised = new Event("", null, map);

          Iterator iter = getListenerIterator("onJFormCancel");
          while (iter.hasNext()) {
            listener = (EventListener) iter.next();
            listener.onEvent(eventRaised);
          }
        }
      });
      hbox.appendChild(cancelButton);
    }

    vbox.appendChild(hbox);
    children.appendChild(vbox);
    this.appendChild(children);

    return this;
  }

  /**
   * Rebinds and rebuilds with the current state, e.g. formView().load(bean) shows the bean's
   * properties in disabled boxes.
   */
  public void load(Object object) {
    bindToObject = object;
    build();
  }

  /**
   * Writes each JText's current text to its named property as a String; a field failing with one
   * of the four caught exceptions is printed and skipped, and the remaining fields are still
   * written.
   */
  private void bindObject() {
    for (Panel panel : panels) {
      if (panel instanceof JText) {
        JText jText = (JText) panel;
        Textbox textbox = jText.getTextbox();

        try {
          PropertyUtils.setProperty(bindToObject, jText.getPropertyName(), textbox.getValue());
        } catch (WrongValueException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * First column fixed at 200px for labels; the second has no width set and holds the text boxes.
   */
  private Columns buildColumns() {
    Columns columns = new Columns();

    Column column1 = new Column();
    column1.setWidth("200px");
    columns.appendChild(column1);
    columns.appendChild(new Column());

    return columns;
  }

  /**
   * Only reads or toggles the flag; true without an earlier submitButton call leaves the button
   * label null.
   */
  public boolean getSubmitButton() {
    return submitButton;
  }

  public void setSubmitButton(boolean submitButton) {
    this.submitButton = submitButton;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
