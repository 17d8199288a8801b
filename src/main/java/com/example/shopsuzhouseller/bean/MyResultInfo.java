/*
 * Extends ResultInfo with a hasmore flag, exposed through a getter and a setter.
 */
package com.example.shopsuzhouseller.bean;

import com.hylappbase.bean.ResultInfo;

public class MyResultInfo extends ResultInfo{
		public boolean isHasmore() {
			return hasmore;
		}

		public void setHasmore(boolean hasmore) {
			this.hasmore = hasmore;
		}
		private boolean hasmore;
	}
