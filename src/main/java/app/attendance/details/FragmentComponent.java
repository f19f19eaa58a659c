/*
 * Component type that BaseInjectedFragment casts its generated component to before injecting.
 */
package app.attendance.details;

public interface FragmentComponent {

	void inject(AttendanceFragment fragment);
}
