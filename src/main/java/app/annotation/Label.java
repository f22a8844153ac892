/*
 * Runtime-retained annotation that carries one text label, empty by default.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 配置文字注释
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Label {

	String value() default "";

}
