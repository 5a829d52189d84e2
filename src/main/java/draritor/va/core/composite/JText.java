/*
 * Builds a ZK panel that pairs a label with one text box, configured through chained calls and
 * rendered by build. build resolves the label as a label key and can prefill the box. JForm reuses
 * the label and this same Textbox instance when it lays out its grid.
 */
package draritor.va.core.composite;

import org.zkoss.xel.fn.CommonFns;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Panel;
import org.zkoss.zul.Panelchildren;
import org.zkoss.zul.Textbox;

public class JText extends Panel {

    private static final long serialVersionUID = 1L;

    private String label;
    private String propertyName;
    private String value;
    /**
     * One instance for the field's lifetime; JForm puts this same object in its grid and reads it
     * back on submit.
     */
    private Textbox textbox = new Textbox();
    private Panelchildren children = new Panelchildren();

    private JText() {

    }

    public static JText newInstance() {
        return new JText();
    }

    public JText label(String label) {
        this.label = label;
        return this;
    }

    public JText propertyName(String propertyName) {
        this.propertyName = propertyName;
        return this;
    }

    public JText value(String value) {
        this.value = value;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Textbox getTextbox() {
        return textbox;
    }

    /**
     * Overwrites label with its resolved text, so later getLabel calls return display text; a null
     * label becomes No Label, and a key resolving to null or blank is shown as written.
     */
    public JText build() {
        this.appendChild(children);
        Hbox hbox = new Hbox();
        if (label == null) {
            label = "No Label";
        } else {
            String resolvedLabel = CommonFns.getLabel(label);
            if (resolvedLabel != null && resolvedLabel.trim().length() > 0) {
                label = resolvedLabel;
            }
        }
        hbox.appendChild(new Label(label));
        // A null value leaves the text box untouched.
        if (value != null) {
            textbox.setValue(value);
        }
        hbox.appendChild(textbox);
        children.appendChild(hbox);

        return this;
    }

    public String getPropertyName() {
        return propertyName;
    }

}
