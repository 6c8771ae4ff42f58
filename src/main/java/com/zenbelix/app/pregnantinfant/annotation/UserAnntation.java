/*
 * Declares a run-time method annotation whose single element, fildename, names the matching field
 * and defaults to an empty string.
 */
package com.zenbelix.app.pregnantinfant.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识方法对应的字段名
 */
@Target({ElementType.METHOD})//可用在方法名上
@Retention(RetentionPolicy.RUNTIME)//运行阶段还起作用，反射得看
public @interface UserAnntation {
	String fildename() default "";
}
