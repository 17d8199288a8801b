/*
 * Empty Serializable base class that fixes serialVersionUID for subclasses.
 */
package com.hylappbase.base.database;

import java.io.Serializable;

/**
 * 可保存对象的基类
 */
public class Persistence implements Serializable {
	private static final long serialVersionUID = 1L;
}
