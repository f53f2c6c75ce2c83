/*
 * Runtime-retained field annotation that gives an export name and value type, which reflection can
 * read while the program runs.
 */
package base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExportedField {
	String name();

	ExportedFieldType type();
}
