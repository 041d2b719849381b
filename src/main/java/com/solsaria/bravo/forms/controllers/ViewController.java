/*
 * Serves the "index" view for the root path, the front end's entry page.
 */
package com.solsaria.bravo.forms.controllers;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ViewController {

	@RequestMapping("/")
	public String react() {
		return "index";
	}
}
