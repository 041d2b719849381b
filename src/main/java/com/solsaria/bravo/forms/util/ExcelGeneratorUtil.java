package com.solsaria.bravo.forms.util;

import com.solsaria.bravo.forms.entity.Employer;
import com.solsaria.bravo.forms.entity.WpsEmployee;
import com.solsaria.bravo.forms.services.WpsEmployeeService;
import com.solsaria.bravo.forms.utils.OutputFileUtils;

import java.io.IOException;
import java.util.List;

/**
 * Writes the WPS payment file: the employer's instruction rows (left out of the online file), the
 * header and one row per employee.
 */
public class ExcelGeneratorUtil {

	/**
	 * The column order must match the 11 values built per employee in createWpsExcelFile.
	 */
	private static final String[] HEADER = { "ID Type", "ID Number", "Employee Name", "Employee Bank",
			"Account Number", "Working Days", "Extra Hours", "Basic Salary", "Extra Income", "Deductions",
			"Social Security Deductions" };

	private final WpsEmployeeService wpsEmployeeService;

	public ExcelGeneratorUtil(WpsEmployeeService wpsEmployeeService) {
		this.wpsEmployeeService = wpsEmployeeService;
	}

	/**
	 * Returns the path of the file written; the online file has a name of its own, so it does not
	 * replace the protected one.
	 */
	public String createWpsExcelFile(Employer employer, List<WpsEmployee> employees, boolean withInstructions)
			throws IOException {
		// Amounts stay BigDecimal so writeExcelFile gives them the three-decimal format. Days and
		// hours are whole numbers and get no format.
		List<Object[]> rows = employees.stream()
				.map(employee -> new Object[] { employee.getIdType(), employee.getIdNumber(),
						employee.getEmployeeName(), employee.getEmployeeBank(), employee.getAccountNumber(),
						employee.getWorkingDays(), employee.getExtraHours(), employee.getBasicSalary(),
						employee.getExtraIncome(), employee.getDeductions(), employee.getSocialSecurityDeductions() })
				.toList();
		String filePath = OutputFileUtils.getFilePath(withInstructions ? "WPS" : "WPS_ONLINE", employer, ".xlsx");
		// The total covers all stored rows, which is the same list the generation service passes
		// in.
		return OutputFileUtils.writeExcelFile(filePath, employer, wpsEmployeeService.getTotalAmount(),
				employees.size(), HEADER, rows, withInstructions);
	}
}
