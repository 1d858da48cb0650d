/*
 * Serializable root for the models; the fixed serialVersionUID keeps the stream identifier stable
 * when fields change.
 */
package com.telravo.joe.core.model.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;
}
