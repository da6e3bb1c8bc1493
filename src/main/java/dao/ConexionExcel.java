/*
 * Reads people from the first sheet of an .xlsx workbook into a list of Persona objects, each with
 * its Direccion and Solicitud, and writes such a list back out as a new workbook. The File
 * constructor runs importar at once. The no-argument constructor starts with an empty list, which
 * setListaPersonas can replace before exportarRegistros runs. Cell values are converted through
 * valorCeldaString, valorCeldaNumeric, valorNumericoCelda and valorColor; a failure in one cell
 * leaves only that field unset. Read and write errors are printed or shown in Swing dialogs rather
 * than thrown.
 */
package dao;

import exceptions.SinRegistrosException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import model.Direccion;
import model.Persona;
import model.Simpatia;
import model.Solicitud;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ConexionExcel
{
	/**
	 * Workbook opened by importar; it is kept after reading but not used anywhere else in this
	 * class.
	 */
	private Workbook book;
	/**
	 * Shared by import and export: importar appends to it, getPersonas returns this same list, and
	 * exportarRegistros writes it out.
	 */
	private ArrayList<Persona> listaPersonas;
	
	public ConexionExcel()
	{
		listaPersonas= new ArrayList<Persona>();
	}
	
	public ConexionExcel(File file)
	{
		listaPersonas= new ArrayList<Persona>();
		importar(file);
	}
	
	private void importar(File file)
	{
		//recibe la ruta donde se encuentra el libro xlsx
		try {
			// Only sheet 0 is read, and any other sheets are ignored. A missing file is caught by
			// the FileNotFoundException handler, which leaves the list empty.
			book = new XSSFWorkbook(new FileInputStream(file));
			Sheet hoja= book.getSheetAt(0);
			//crea iterador para las filas
			Iterator<Row> filaIterator= hoja.rowIterator();
			//índice de fila
			int indicefila=-1;
			
			//mientras existan filas
			while(filaIterator.hasNext()) {
				//obtener fila del iterador
				indicefila++;
				Row fila= filaIterator.next();
				//índice de la columna
				int indiceCol=-1;
				//para llenar a la persona
				Persona persona= new Persona();
				//su direccion
				Direccion direccion= new Direccion();
				//su solicitud
				Solicitud solicitud= new Solicitud();
				
				//mientras existan columnas
                while(indiceCol != 30) {
                    //recuperar las celda
                	indiceCol++;
                	// Each cell is read at position indiceCol, up to 31 cells (0 to 30); a cell the
                	// file does not store arrives as null. Any failure in one cell is swallowed, and
                	// that field keeps its default.
                	try {
                		Cell celda= fila.getCell(indiceCol);
	                	//si es la fila de cabecera (0) omite ese dato
						if(indicefila == 0) 
						{
							// Row 0 is the header, so every one of its columns is skipped and none
							// of its values reach the objects.
							continue;
						}
						
						// Columns 3, 16, 23, 25 to 28 and 30 have no case, so they are read but
						// ignored.
						switch(indiceCol)
						{
						//0 no control, 1 fecha inicio, 2 programa, 4 folio, 5 paterno, 6 materno, 7 nombre, 8 calle,
						//9 num ext, 10 num int, 11 colonia, 12 cp, 13 municipio, 14 sección, 15 c. elector,
						//17 fecha nac, 18 teléfono, 19 ocupación, 20 asunto, 21 estado, 22 prog. seguimiento,
						//24 correo, 29 color
		                case 0: //no_control
		                	//validar si es un registro de persona
		                	if(celda == null || celda.getCellType() == CellType.BLANK)
		                	{
		                		// A blank or missing first cell marks a row that is not a person
		                		// record. continue then moves on to the next column, so the rest
		                		// of the row is still parsed, but the -1 makes the check after the
		                		// loop drop the whole row.
		                		persona.setNoControl(-1);
		                		continue;
		                	}
		                	//asignar el numero
		                	persona.setNoControl((int) celda.getNumericCellValue());
		                    break;

		                case 1: //fecha inicio
		                	solicitud.setFecha_inicio(valorCeldaNumeric(celda));
		                    break;

		                case 2: //programa
		                	solicitud.setPrograma(valorCeldaString(celda, "-"));
		                    break;

		                case 4: //folio
		                	solicitud.setFolio(valorCeldaString(celda, "-"));
		                    break;

		                case 5: //paterno
		                	persona.setPaterno(valorCeldaString(celda, "-"));
		                    break;

		                case 6: //materno
		                	persona.setMaterno(valorCeldaString(celda, "-"));
		                    break;

		                case 7: //nombre
		                	persona.setNombre(valorCeldaString(celda, "-"));
		                    break;

		                case 8: //calle
		                	direccion.setCalle(valorCeldaString(celda, "-"));
		                    break;

		                case 9: //numext
		                	direccion.setNum_ext(valorCeldaString(celda,"S/N"));
		                    break;

		                case 10://numint
		                	direccion.setNum_int(valorCeldaString(celda, "S/N"));
		                    break;

		                case 11://colonia
		                	direccion.setColonia(valorCeldaString(celda, "-"));
		                    break;

		                case 12://cp
		                	// Goes through valorNumericoCelda, so an empty cell gives -1, while a
		                	// numeric cell holding 6100.0 becomes the text "6100" and then the
		                	// Integer 6100.
		                	direccion.setCodigo_postal(valorNumericoCelda(celda));
		                    break;

		                case 13://municipio
		                	direccion.setMunicipio(valorCeldaString(celda, "-"));
		                    break;

		                case 14://seccion
		                	direccion.setSeccion(valorNumericoCelda(celda));
		                    break;

		                case 15://clave elector
		                	persona.setClave_elector(valorCeldaString(celda, "-"));
		                    break;

		                case 17://fecha nac
		                	persona.setFecha(valorCeldaNumeric(celda));
		                    break;

		                case 18://telefono
		                	// The phone is parsed as a double and rendered again, so a numeric
		                	// cell holding 5512345678.0 becomes "5512345678" with no decimal point
		                	// or exponent. An empty cell yields "N/A", which Double.parseDouble
		                	// rejects, and the catch below then leaves the phone unset.
		                	persona.setTelefono(NumberToTextConverter.toText(Double.parseDouble(valorCeldaString(celda, "N/A"))));
		                    break;

		                case 19://ocupacion
		                    persona.setOcupacion(valorCeldaString(celda, "-"));
		                    break;

		                case 20://asunto
		                	solicitud.setAsunto(valorCeldaString(celda, "-"));
		                    break;

		                case 21://estado
		                	solicitud.setEstado(valorCeldaString(celda, "-"));
		                    break;

		                case 22://prog seguimiento
		                	solicitud.setProg_seguimiento(valorCeldaString(celda, "-"));
		                    break;

		                case 24://correo
		                	persona.setCorreo(valorCeldaString(celda, "-"));
		                    break;
		                    
		                case 29://color
		                	persona.setColor(valorColor(celda));
		                    break;
	                }	
                	}
					//si cae en esta clausula no ingresa nada a la fila
					catch(Exception e) 
                	{
                	}
				}
				// Direccion and Solicitud are attached only to rows that pass the record check, so
				// skipped rows leave nothing behind in the list.
				if(persona.getNoControl() != -1)
				{
					persona.setDireccion(direccion);
					persona.setSolicitud(solicitud);
	                listaPersonas.add(persona);
				}
            }
		}
		catch (FileNotFoundException fileNotFoundException)
		{
            System.out.println("The file not exists (No se encontró el fichero): " +
                    fileNotFoundException);
        }
		catch (IOException ex) {
            // An I/O failure partway through stops the read, and any people added before it stay
            // in listaPersonas.
            System.out.println("Error in file procesing (Error al procesar el fichero): " +
                    ex.getMessage());
		}
	}

	/**
	 * Writes a header row and then one row per Persona, taking each row's cells from obtenerDatos
	 * by position. Column j of a person therefore lines up with headers[j] only as far as that
	 * list keeps the same order.
	 */
	public void exportarRegistros(String fileLocation) {
		try
		{
			// An empty list raises SinRegistrosException, which is caught below and shown in its
			// own error dialog, and no file is written.
			if(listaPersonas.size() < 1)
			{
				throw new SinRegistrosException("Debe crear por lo menos un registro");
			}

			XSSFWorkbook workbook = new XSSFWorkbook();
			XSSFSheet spreadsheet = workbook.createSheet(" Personas ");
			int rowid = 0;
			XSSFRow row = spreadsheet.createRow(rowid++);

			// Create cells
			String[] headers = {"CODIGO DE SIMPATIA",    "FOLIO", "FECHA DE CREACION", "ULTIMA MODIFICACION", "ASUNTO", //4
					"ESTADO", "PROGRAMA", "PROGRAMA SEGUIMIENTO", "FECHA DE INICIO", "FECHA DE FIN", "NO. CONTROL", "NOMBRE", //11
					"PATERNO", "MATERNO", "EDAD", "SEXO", "OCUPACION", "CORREO", "TELEFONO", //18
					"FECHA DE NACIMIENTO", "CLAVE DE ELECTOR", //20
					"CALLE", "NUM. INT", "NUM. EXT", "COLONIA", "CODIGO POSTAL", "MUNICIPIO", "SECCION", //27
					"ORGANIZACION"
			};

			for(int i = 0; i < headers.length; i++)
			{
				Cell headerCell = row.createCell(i);
				headerCell.setCellValue(headers[i]);
			}

			// Create Other rows and cells with the personas data
			for(int i = 0; i < listaPersonas.size(); i++) {
				row = spreadsheet.createRow(rowid++);
				Persona persona = listaPersonas.get(i);

				// A null entry still uses up a row index, leaving an empty row in the sheet.
				if(persona != null) {
					ArrayList<Object> datos = persona.obtenerDatos();

					for (int j = 0; j < datos.size(); j++) {
						Cell cell = row.createCell(j);
						Object obj = datos.get(j);
						// Only String and Integer values are written; an entry of any other type,
						// or a null entry, leaves its cell empty.
						if (obj instanceof String)
							cell.setCellValue((String) obj);
						else if (obj instanceof Integer)
							cell.setCellValue((Integer) obj);
					}
				}
			}

			// Auto-sizing runs after all rows exist so the widths fit the data, and it covers only
			// the 29 header columns.
			for(int i = 0; i < headers.length; i++) {
				spreadsheet.autoSizeColumn(i);
			}

			// The file is always named registros.xlsx inside fileLocation and is overwritten, not
			// appended to. try-with-resources closes both the stream and the workbook even if the
			// write fails.
			try (workbook; FileOutputStream out = new FileOutputStream(new File(fileLocation + "/registros.xlsx"), false))
			{
				workbook.write(out);
			}
		}
		catch (SinRegistrosException e)
		{
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);

		}
		catch (Exception e)
		{
			// Any other failure, such as an unwritable directory, shows a generic error dialog.
			JOptionPane.showMessageDialog(null, "Error al crear el archivo.", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns text for a cell. A null cell gives the caller's default and a STRING cell gives its
	 * text. A date-formatted number becomes yyyy-MM-dd, and any other number goes through
	 * NumberToTextConverter, so 12.0 becomes "12". Any other cell type, such as blank, formula or
	 * boolean, gives the fixed "-" rather than the default.
	 */
	private String valorCeldaString(Cell celda, String texto) {
		if(celda != null) {
			switch(celda.getCellType()) {
				case STRING: return celda.getStringCellValue();
				case NUMERIC:
					if(DateUtil.isCellDateFormatted(celda))
					{
						SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
						if(celda.getDateCellValue() != null)
						{
							return sdf.format(celda.getDateCellValue());
						}
						// A date-formatted cell with no date value falls through to the
						// getStringCellValue call below.
						break;
					}

					return NumberToTextConverter.toText(celda.getNumericCellValue());

				default: return "-";
			}

			return celda.getStringCellValue();
		}

		return texto;
	}

	/**
	 * Trims and upper-cases the text, so " verde " maps to VERDE, while a null cell or an unknown
	 * word gives BLANCO. A numeric cell makes getStringCellValue throw, which importar swallows,
	 * leaving the color unset.
	 */
	private Simpatia valorColor(Cell celda) {
		if(celda != null) {
			String color = celda.getStringCellValue().trim().toUpperCase();

			switch (color) {
				case "AMARILLO":return Simpatia.AMARILLO;
				case "NARANJA": return Simpatia.NARANJA;
				case "ROJO": return Simpatia.ROJO;
				case "VERDE": return Simpatia.VERDE;

				default: return Simpatia.BLANCO;
			}
		}

		return Simpatia.BLANCO;
	}

	/**
	 * Does the same conversion as valorCeldaString but returns a fixed "-" for a null cell. It
	 * serves the date columns and supplies the text that valorNumericoCelda parses.
	 */
	private String valorCeldaNumeric(Cell celda)
	{
		if(celda != null) {
			switch(celda.getCellType()) {
				case STRING: return celda.getStringCellValue();
				case NUMERIC:

					if(DateUtil.isCellDateFormatted(celda))
					{
						SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
						if(celda.getDateCellValue() != null)
						{
							return sdf.format(celda.getDateCellValue());
						}
						break;
					}

					return NumberToTextConverter.toText(celda.getNumericCellValue());

				default: return "-";
			}

			return celda.getStringCellValue();
		}

		return "-";
	}

	/**
	 * Returns -1 for a null or blank cell; otherwise it parses the text from valorCeldaNumeric.
	 * Text such as "12.5" or "-" throws NumberFormatException, and importar then leaves the field
	 * unset.
	 */
	private Integer valorNumericoCelda(Cell celda)
	{
		if (celda != null && celda.getCellType() != CellType.BLANK) {
			return Integer.parseInt(valorCeldaNumeric(celda));
		}

		return -1;
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by the caller appear in the next
	 * export.
	 */
	public ArrayList<Persona> getPersonas() {return listaPersonas;}

	public void setListaPersonas(ArrayList<Persona> listaPersonas) {
		this.listaPersonas = listaPersonas;
	}
}
