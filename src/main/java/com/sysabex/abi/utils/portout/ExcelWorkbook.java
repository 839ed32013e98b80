/*
 * Builds an in-memory .xls workbook row by row across several sheets. prepareRow appends a row to
 * the active sheet. Once that sheet holds SHEET_ROW_LIMIT rows, it calls createSheet(true) to open
 * a sheet with a copy of the header row and makes that sheet active. A sheet must exist first, so
 * the constructor needs createSheet true.
 */
package com.sysabex.abi.utils.portout;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ExcelWorkbook {

    private HSSFWorkbook workBook = null;

    private static final String ROW_LIMIT_PROP_KEY = "excel.sheet.row.limit";

    private static int SHEET_ROW_LIMIT = 65535;

    /**
     * With createSheet true the first sheet gets no header copy, since there is no earlier sheet
     * to copy from.
     */
    public ExcelWorkbook(boolean createSheet) {
        workBook = new HSSFWorkbook();
        if (createSheet) {
            createSheet(false);
        }
    }

    /**
     * Resets the active sheet to index 0 before the workbook is handed out.
     */
    public HSSFWorkbook getHSSFWorkbook() {
        if (workBook.getNumberOfSheets() > 0) {
            workBook.setActiveSheet(0);
        }

        return workBook;
    }

    public HSSFSheet createSheet(boolean copyHeader) {
        HSSFSheet newSheet = workBook.createSheet();

        if (copyHeader) {
            HSSFSheet currentSheet = workBook.getSheetAt(workBook.getActiveSheetIndex());
            // When the workbook had no sheets, the new sheet is itself the active one and there is
            // no header to copy.
            if (newSheet != currentSheet) {//yeni sayfa iin baslik satirini yeniden olusturuyoruz.
                HSSFRow sourceRow = currentSheet.getRow(0);//sayfanin baslik satiri
                HSSFRow dynamicRow = newSheet.createRow(0);
                HSSFCell cell;
                HSSFCell dynamicCell;

                // Copies only string values of row 0, reading cells 0 up to the physical cell
                // count minus one, so the header must be contiguous text cells.
                for (int i = 0; i < sourceRow.getPhysicalNumberOfCells(); i++) {
                    cell = sourceRow.getCell(i);
                    dynamicCell = dynamicRow.createCell(i);

                    dynamicCell.setCellValue(cell.getStringCellValue());
                }
            }
        }

        return newSheet;
    }

    public synchronized HSSFRow prepareRow() {
        HSSFRow row;

        // is new sheet required for row
        HSSFSheet currentSheet = workBook.getSheetAt(workBook.getActiveSheetIndex());

        // A full sheet triggers a new one, and the active index moves by one, which matches the
        // new sheet only while the active sheet is the last.
        if (currentSheet.getPhysicalNumberOfRows() == SHEET_ROW_LIMIT) {
            currentSheet = createSheet(true);
            workBook.setActiveSheet(workBook.getActiveSheetIndex() + 1);
        }

        // The new row's index is the physical row count; for example, a fresh sheet holding only
        // the copied header gets row 1.
        row = currentSheet.createRow(currentSheet.getPhysicalNumberOfRows());

        return row;
    }
}
