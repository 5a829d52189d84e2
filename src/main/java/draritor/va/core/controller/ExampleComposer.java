/*
 * Builds an e-mail form once the screen is composed and places it in divForm; its submit listener
 * validates the field, then shows the bound User's e-mail in lblResult. The viewer button passes a
 * report name and parameter map to the viewer page. The report name and parameters returned at the
 * end feed the inherited Print path.
 */
package draritor.va.core.controller;

import draritor.va.core.composite.JForm;
import draritor.va.core.composite.JText;
import draritor.va.core.constant.UrlConstant;
import draritor.va.core.entity.User;
import draritor.va.core.validator.ComponentValidation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Window;

/**
 * Composer of example.zul, a screen built from the building blocks: Print fills a Jasper report into
 * the viewer popup (CommonReportComposer), btnViewer replaces the screen with the report viewer
 * (navigateTo), and a JForm bound to a bean is checked with ComponentValidation on submit.
 */
public class ExampleComposer extends CommonReportComposer {

	private static final long serialVersionUID = 1L;

	private Window winExample;

	private Div divForm;

	private Label lblEmailError;

	private Label lblResult;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The super call runs first; divForm, lblEmailError and lblResult are used only after it
		// returns.
		super.doAfterCompose(comp);
		// Declared final so the anonymous submit listener can read it. The property name "email"
		// ties the text box to User.getEmail.
		final JText email = JText.newInstance().label("E-mail").propertyName("email");
		JForm form = JForm.newInstance().append(email).submitButton().formEdit().bindTo(new User()).build();
		form.addEventListener("onJFormSubmit", new EventListener<Event>() {
			@Override
			public void onEvent(Event event) {
				// If the text box is not a valid e-mail, the check fails and lblResult keeps its
				// old value; the error label is handed in for the check to use.
				if (ComponentValidation.isEmail(email.getTextbox(), lblEmailError)) {
					// The event data is expected to be a Map whose "result" entry is the bound
					// User. Any other shape fails this cast with a ClassCastException.
					lblResult.setValue(((User) ((Map<?, ?>) event.getData()).get("result")).getEmail());
				}
			}
		});
		divForm.appendChild(form);
	}

	public void onClick$btnViewer() {
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("reportName", "userList.rptdesign");
		// singletonMap is immutable, so the viewer receives a read-only parameter map holding
		// status ACTIVE.
		args.put("reportParam", Collections.singletonMap("status", "ACTIVE"));
		// winExample is passed as the window the viewer takes the place of.
		navigateTo(UrlConstant.REPORT_VIEWER, args, winExample);
	}

	@Override
	protected void search() {
	}

	@Override
	protected SerializableRowRenderer createGridRowRenderer() {
		return null;
	}

	@Override
	public String getReportName() {
		// Path of the compiled Jasper file that Print fills.
		return "/report/userList.jasper";
	}

	@Override
	public Window getWindow() {
		return winExample;
	}

	@Override
	public Map<String, Object> getReportParameter() {
		// The singleton map is copied into a HashMap so the receiver can add more parameters; the
		// singleton itself would throw on put.
		return new HashMap<String, Object>(Collections.singletonMap("title", "Users"));
	}
}
