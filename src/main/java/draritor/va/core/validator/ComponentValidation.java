/*
 * Static checks on ZK input components, used by form code to validate fields and show or hide an
 * error label. Most methods take the component plus a Label, make the label visible when the check
 * fails and hide it when it passes, so calling them again resets the message. The meaning of the
 * returned boolean differs: isEmpty*, isNegative, isFuture, isPast and isInvalid* return true on
 * failure, while isTextOnly, isEmail, isPhoneNo, isNumberOnly and isNumeric return true on
 * success. Several checks read a value without a null test, so callers run the matching emptiness
 * check first.
 */
package draritor.va.core.validator;

import java.math.BigDecimal;
import java.util.Date;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Textbox;
import org.zkoss.zul.Timebox;

/**
 * Provides methods to validate zkoss's components.
 *
 */
public final class ComponentValidation {

    /**
     * The class holds only static methods, so the private constructor keeps it from being
     * instantiated.
     */
    private ComponentValidation() {

    }

    /**
     * Whitespace-only text counts as empty because of the trim; a null value is not handled here.
     */
    public static boolean isEmptyTextbox(Textbox txt, Label errMsg) {
        if (txt.getValue().trim().isEmpty()) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isEmptyIntbox(Intbox txt, Label errMsg) {
        if (txt.getValue() == null) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isEmptyDecimalbox(Decimalbox txt, Label errMsg) {
        if (txt.getValue() == null) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isEmptyDatebox(Datebox dtb, Label errMsg) {
        if (dtb.getValue() == null) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    /**
     * Index 0 counts as empty as well as -1, so the first list entry is treated as a placeholder
     * that cannot be a real choice.
     */
    public static boolean isEmptyCombobox(Listbox lsb, Label errMsg) {
        if (lsb.getSelectedIndex() <= 0) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isEmptyTimebox(Timebox tmb, Label errMsg) {
        if (tmb.getValue() == null) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isEmptyRadio(Radiogroup radiogroup, Label errMsg) {
        // Unlike the listbox check, index 0 is a valid choice here; only -1, meaning no radio
        // chosen, fails.
        if (radiogroup.getSelectedIndex() == -1) {
            errMsg.setVisible(true);
            return true;
        } else {
            errMsg.setVisible(false);
            return false;
        }

    }

    /**
     * Returns true when the box is unchecked, which is the failing case, matching the polarity of
     * the isEmpty methods.
     */
    public static boolean isCheckedCheckbox(Checkbox chk, Label errMsg) {
        if (!chk.isChecked()) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    /**
     * Check whether the text contains no digits.
     */
    public static boolean isTextOnly(Textbox txt, Label errMsg) {

        // The pattern needs at least one character and no digits, so blank text fails; for example
        // "Ann" passes and "A1" fails.
        if (txt.getValue().trim().matches("^[^0-9]+$")) {
            errMsg.setVisible(false);
            return true;
        } else {
            errMsg.setVisible(true);
            return false;
        }
    }

    public static boolean isFuture(Datebox dtb, Label errMsg) {
        Date d = new Date();
        // Compares against the current instant, time of day included, and needs a date to be
        // present in the box.
        if (dtb.getValue().after(d)) {
            errMsg.setVisible(true);
            return true; // Future date chosen. Invalid
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isPast(Datebox dtb, Label errMsg) {
        Date d = new Date();
        // A date chosen for earlier today can count as past, because the comparison is with the
        // current moment rather than the start of today.
        if (dtb.getValue().before(d)) {
            errMsg.setVisible(true);
            return true; // Past date chosen. Invalid
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isNegative(Intbox txt, Label errMsg) {
        // Needs a value in the box; zero is not negative.
        if (txt.getValue().intValue() < 0) {
            errMsg.setVisible(true);
            return true; // negative
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isNegative(Decimalbox txt, Label errMsg) {
        // compareTo gives -1, 0 or 1, so greater than -1 means the value is zero or more; for
        // example -0.5 gives -1 and shows the label.
        if (txt.getValue().compareTo(BigDecimal.ZERO) > -1) {
            errMsg.setVisible(false);
            return false; // Not negative
        } else {
            errMsg.setVisible(true);
            return true;
        }
    }
    
    public static boolean isNegative(Decimalbox txt) {
        // Has no label and treats an empty box as not negative.
        if (txt.getValue() != null && txt.getValue().compareTo(BigDecimal.ZERO) <= -1) {            
            return true; // negative
        } else {
            
            return false;
        }
    }

    /**
     * Validate an email address.
     */
    public static boolean isEmail(Textbox txt, Label errMsg) {
        // Blank text returns true without touching the label, leaving the required-field message
        // to isEmptyTextbox.
        if (!txt.getValue().trim().isEmpty()) {
            if (txt.getValue().matches("^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\."
                    + "(([0-9]{1,3})|([a-zA-Z]{2,3})|(aero|coop|info|museum|name))$")) {
                errMsg.setVisible(false);
                return true;
            } else {
                errMsg.setVisible(true);
                return false;
            }
        } else {
            // Let it as it. Empty field. Should be taken care of by isEmpty method
            return true;
        }
    }

    /**
     * Validate phone number.
     */
    public static boolean isPhoneNo(Textbox txt, Label errMsg) {
        if (!txt.getValue().trim().isEmpty()) {
            // Needs an optional plus, digits, an optional dash, digits, an optional " ex " or "
            // ext " separator, then digits, so at least three digits in all; "012-3456789" passes
            // and "12" fails.
            if (txt.getValue().matches("\\+?+[0-9]+\\-?+[0-9]+(\\sext?\\s)?[0-9]+")) {
                errMsg.setVisible(false);
                return true;
            } else {
                errMsg.setVisible(true);
                return false;
            }
        } else {
            // Let it as it. Empty field. Should be taken care of by isEmpty method
            return true;
        }
    }

    public static boolean isEmptyLabel(Label lbl, Label errMsg) {
        if (lbl.getValue().trim().isEmpty()) {
            errMsg.setVisible(true);
            return true; // Empty
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isSelected(Listbox listbox) {
        // Index 0 is treated as a placeholder here too, as in isEmptyCombobox.
        if ((listbox.getSelectedItem() != null) && (listbox.getSelectedIndex() > 0)) {
            return true; // Selected
        } else {
            return false;
        }
    }

    public static boolean isSelected(Radiogroup radiogroup) {
        if (radiogroup.getSelectedItem() != null) {
            return true; // Selected
        } else {
            return false; // Unselected
        }
    }

    public static boolean isEmptyGrid(Grid grid, Label errMsg) {
        // Only the model is consulted, so a grid with no model counts as empty.
        if (grid.getModel() != null && grid.getModel().getSize() != 0) {
            errMsg.setVisible(false);
            return false; // Grid not empty
        } else {
            errMsg.setVisible(true);
            return true;
        }
    }

    public static boolean isInvalidMaxNumber(Decimalbox min, Decimalbox max, Label errMsg) {
        // Either box being empty also counts as invalid; equal values pass, so min 5 with max 5
        // hides the label.
        if (max.getValue() != null && min.getValue() != null && max.getValue().compareTo(min.getValue()) != -1) {
            errMsg.setVisible(false);
            return false; // Max not less than min
        } else {
            errMsg.setVisible(true);
            return true;
        }
    }

    public static boolean isInvalidMaxNumber(Decimalbox value, BigDecimal max, Label errMsg) {
        // Invalid when the value exceeds max or when either is null; a value equal to max passes.
        if (value.getValue() != null && max != null && max.compareTo(value.getValue()) != -1) {
            errMsg.setVisible(false);
            return false; // Not exceeded
        } else {
            errMsg.setVisible(true);
            return true;
        }
    }

    public static boolean isInvalidMaxNumber(Decimalbox value, BigDecimal max) {
        // Has no label and treats an empty box as not exceeded; max must not be null.
        if (value.getValue() != null && max.compareTo(value.getValue()) == -1) {
            return true; // Exceeded
        } else {
            return false;
        }
    }

    public static boolean isInvalidMinNumber(Decimalbox value, BigDecimal min, Label errMsg) {
        // A result other than 1 means min is at most the value; an empty box counts as invalid.
        if (value.getValue() != null && min.compareTo(value.getValue()) != 1) {
            errMsg.setVisible(false);
            return false; // Not exceeded
        } else {
            errMsg.setVisible(true);
            return true;
        }
    }

    public static boolean isInvalidEndDate(Datebox startDate, Datebox endDate, Label errMsg) {
        // Both boxes need dates; an end equal to the start passes.
        if (endDate.getValue().before(startDate.getValue())) {
            errMsg.setVisible(true);
            return true; //end date is before start date
        } else {
            errMsg.setVisible(false);
            return false;
        }
    }

    public static boolean isNumberOnly(Textbox txt, Label errMsg) {

        if (txt.getValue() != null) {
            // The untrimmed text must be digits only, so "007" passes while " 7" and "-1" fail.
            if ((txt.getValue().trim()).length() > 0 && (txt.getValue().matches("\\d+"))) {
                errMsg.setVisible(false);
                return true;
            } else {
                errMsg.setVisible(true);
                return false;
            }
        } else {
            errMsg.setVisible(true);
            return false;
        }


    }

    public static boolean isNumeric(String text, Label errMsg) {

        // Accepts an optional minus, optional digits and an optional point, ending in at least one
        // digit, so "-.5" and "3.14" pass while "5." and "" fail.
        if (text != null && text.matches("(^-{0,1}\\d*\\.{0,1}\\d+$)")) { //validate both negative and decimal value
            errMsg.setVisible(false);
            return true;
        } else {
            errMsg.setVisible(true);
            return false;
        }


    }

    /**
     * Returns true only when the value is above the largest number that fits the given digit
     * counts.
     */
    public static boolean isBeyondMaxLimit(Decimalbox textbox, Label errMsg,
            int digitsBeforeDecimal, int digitsAfterDecimal) {

        // Only the count after the point is raised by one, as its part divides 10 by that power.
        // With 3 and 2 passed in: (10^3 - 1) + (1 - 10/10^3) = 999 + 0.99 = 999.99.
        digitsAfterDecimal++;

        BigDecimal base = new BigDecimal("10");
        BigDecimal maxNumberBeforeDecimal = base.pow(
                digitsBeforeDecimal).subtract(base.divide(base));
        BigDecimal maxNumberAfterDecimal = base.divide(base).subtract(
                base.divide(base.pow(digitsAfterDecimal)));
        BigDecimal maxNumber = maxNumberBeforeDecimal.add(maxNumberAfterDecimal);

        // An empty box shows the label but returns false, so callers cannot tell it from a value
        // within the limit by the result alone.
        if (textbox.getValue() != null) {
            BigDecimal value = textbox.getValue();

            if (value.compareTo(maxNumber) <= 0) {
                errMsg.setVisible(false);
                return false; // not beyond max value
            } else {
                errMsg.setVisible(true);
                return true; // beyond max value
            }

        } else {
            errMsg.setVisible(true);
            return false;
        }

    }

    public static boolean isInvalidMinMax(Decimalbox minBox, Decimalbox maxBox, Label errMsg) {
        // When either box is empty it returns false and leaves the label as it was.
        if (minBox.getValue() != null && maxBox.getValue() != null) {
            if (minBox.getValue().compareTo(maxBox.getValue()) > 0) {
                errMsg.setVisible(true);
                return true; //min more than max
            } else {
                errMsg.setVisible(false);
                return false; // max more than min
            }
        } else {
            return false;
        }
    }

    /**
     * Reports problems through a modal message box instead of a label, and returns true when the
     * range is valid; equal dates pass.
     */
    public static boolean isValidDate(Datebox dateFrom, Datebox dateTo) {
        if ((dateFrom.getValue() != null) && (dateTo.getValue() != null)) {
            if (dateFrom.getValue().after(dateTo.getValue())) {
                Messagebox.show("Date to < Date from", "Message", Messagebox.OK, "z-msgbox z-msgbox-exclamation");
                return false;
            }
        } else {
            Messagebox.show("Date field cannot be empty", "Message", Messagebox.OK, "z-msgbox z-msgbox-exclamation");
            return false;
        }
        return true;
    }

}
