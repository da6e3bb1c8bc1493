/*
 * Stores, reads, updates and deletes people in the PERSONA table through JDBC, keeping each
 * person's address as a separate DIRECCION row that several people can share by DIRECCION_ID.
 * Insertion and update first look up an address by its field values with searchAddress, which
 * returns -99 when none matches, and then create or relink an address row as needed before writing
 * the person. Reads rebuild a full Persona in three steps: the person row, then its address by id,
 * then its request through the shared SolicitudDAOImpl. Every statement runs on the one connection
 * from Conexion. Parameters are bound by position through SolicitudDAOImpl.asignarParametros, so
 * the order of values must follow the order of columns.
 */
package dao;

import static dao.SolicitudDAOImpl.asignarParametros;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import model.Direccion;
import model.Persona;
import model.Simpatia;

public class PersonaDAOImpl implements DAO<Persona>{

	/**
	 * Connection holder obtained once from Conexion.getInstance() and used for every query in this
	 * class.
	 */
	private final Conexion conexion;
	/**
	 * Used only by searchByID, to attach the person's request to the loaded Persona.
	 */
	private final SolicitudDAOImpl daoSolicitud;
	
	public PersonaDAOImpl() {
		this.conexion = Conexion.getInstance();
		this.daoSolicitud = new SolicitudDAOImpl();
	}
	/**Funcion para insertar los datos de una nueva persona, el cual almacena primeramente la direccion, si es que ya no existe; de lo contrario, solo se vinculará. Luego, registrará con el Id_direccion a la persona.*/
	@Override
	public void insertar(Persona registro, Integer id) {

		try {
			
			// -99 means no DIRECCION row has these street, numbers, colony, postal code, section
			// and municipality; ORGANIZACION is not part of the match.
			Integer id_direccion = searchAddress(registro.getDireccion());
			// The key for a new address is the row count plus one: with 12 rows the new row gets
			// 13. If the count fails, getCount returns -1 and the key becomes 0.
			Integer next_id_direccion = getCount("DIRECCION") + 1;
			
			if (id_direccion == -99) {
				Direccion direccion = registro.getDireccion();
				// There is no column list, so the nine values bind by position and must follow the
				// table's column order, key first.
				String insert = "Insert Into public.\"DIRECCION\" Values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
				PreparedStatement statement = conexion.getConnection().prepareStatement(insert);
				asignarParametros(statement, next_id_direccion, direccion.getCalle(), direccion.getNum_ext(), direccion.getNum_int(), direccion.getColonia(), direccion.getOrganizacion(), direccion.getCodigo_postal(), direccion.getSeccion(), direccion.getMunicipio());
				statement.executeUpdate();
				
				id_direccion = next_id_direccion;
			}
			
			String insert = "Insert Into public.\"PERSONA\" Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
			PreparedStatement statement = conexion.getConnection().prepareStatement(insert);
			// Sixteen positional values. id_direccion is the existing or newly inserted address
			// key. Both date columns get today's date as yyyy-MM-dd text, so a new record starts
			// with equal creation and modification dates.
			asignarParametros(statement, registro.getNoControl(), registro.getNombre(), registro.getPaterno(), registro.getMaterno(), registro.getEdad(), registro.getSexo(), registro.getOcupacion(), registro.getCorreo(), registro.getTelefono(), id_direccion, registro.getFecha(), id, registro.getClave_elector(), registro.getColor(), LocalDate.now().toString(), LocalDate.now().toString());
			statement.executeUpdate();
				
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			// Errors are only shown in a dialog and not rethrown, so the caller returns normally
			// even when nothing was stored.
			JOptionPane.showMessageDialog(null, "Error al registrar al usuario.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}

	}
	/**Funcion para recuperar a la persona, mediante el ID. Una vez recuperada se verifica que tenga solicitudes. Todo esto para tener a su disposicion todo el objeto.*/
	@Override
	public Persona searchByID(Integer id) {
		
		Persona persona = new Persona();
		
		try {
			
			// If no row has this ID, the loop never runs, the Persona keeps its default fields and
			// id_direccion stays 0.
			String select = String.format("Select * From public.\"PERSONA\" Where \"ID\" = %d", id);
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
			Integer id_direccion = 0;
			String folio = "";
			
			while(result.next()) {
				
				persona.setNoControl(result.getInt("ID"));
				persona.setNombre(result.getString("NOMBRE"));
				persona.setPaterno(result.getString("APE_PAT"));
				persona.setMaterno(result.getString("APE_MAT"));
				// getInt yields 0 for a SQL NULL age.
				persona.setEdad(result.getInt("EDAD"));
				persona.setSexo(result.getString("SEXO"));
				persona.setOcupacion(result.getString("OCUPACION"));
				persona.setCorreo(result.getString("CORREO"));
				persona.setTelefono(result.getString("TELEFONO"));
				id_direccion = result.getInt("DIRECCION_ID");
				persona.setFecha(result.getString("FECHA"));
				persona.setClave_elector(result.getString("CLAVE_ELECTOR"));
				// The stored text is turned back into a Simpatia; null or unknown text becomes
				// BLANCO.
				persona.setColor(obtenerSimpatia(result.getString("SIMPATIA")));
				persona.setFecha_creacion(result.getString("FECHA_CREACION"));
				persona.setFecha_modificacion(result.getString("FECHA_MODIFICACION"));
			}
			
			// The address is loaded only after the row is read, because its key comes from that
			// row. Any failure in these lookups is rethrown unchecked with the cause attached.
			persona.setDireccion(searchByAddress(id_direccion));
			// The request is looked up by the person's id; when there are several request rows,
			// the fields come from the last row read.
			persona.setSolicitud(daoSolicitud.searchByFolio(persona.getNoControl()));			
			result.close();
		} catch (Exception e) {
			
			throw new RuntimeException("Error en la busqueda por ID.", e);
		}
		return persona;
	}
	/**Funcion para buscar el ID de la direccion y retornarlo.*/
	public Integer searchAddress(Direccion direccion) {
		
		// Returned when no row matches; callers compare the result against -99.
		Integer id_direccion = -99;
		
		try {
	
			String select = "Select * from public.\"DIRECCION\" Where \"CALLE\" = ? AND \"NUM_EXT\" = ? AND \"NUM_INT\" = ? AND \"COLONIA\" = ? AND \"CODIGO_POSTAL\" = ? AND \"SECCION\" = ? AND \"MUNICIPIO\" = ?";
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(select);
			asignarParametros(statement, direccion.getCalle(), direccion.getNum_ext(), direccion.getNum_int(), direccion.getColonia(), direccion.getCodigo_postal(), direccion.getSeccion(), direccion.getMunicipio());
			ResultSet result = statement.executeQuery();
			
			// When several rows hold the same values, the last row read wins.
			while(result.next()) {
				
				id_direccion = result.getInt("DIRECCION_ID");
			}
				
			result.close();
		} catch (Exception e) {
			
			throw new RuntimeException("Error en la busqueda de la direccion.", e);
		}
		return id_direccion;
	}
	/**Funcion para recuperar la direccion mediante el ID. Esto bajo proposito de relacionarlo con una persona especifica.*/
	public Direccion searchByAddress(Integer id_direccion) {
		
		Direccion direccion = new Direccion();
		
		try {
			// An id with no row, such as the 0 from a person that was not found, returns an empty
			// Direccion.
			String select = String.format("Select * From public.\"DIRECCION\" Where \"DIRECCION_ID\" = %d", id_direccion);
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
								
			while(result.next()) {
				
				Integer id = result.getInt("DIRECCION_ID");
				direccion.setCalle(result.getString("CALLE"));
				direccion.setNum_ext(result.getString("NUM_EXT"));
				direccion.setNum_int(result.getString("NUM_INT"));
				direccion.setColonia(result.getString("COLONIA"));
				direccion.setOrganizacion(result.getString("ORGANIZACION"));
				// Postal code and section are read as ints, so a NULL column becomes 0.
				direccion.setCodigo_postal(result.getInt("CODIGO_POSTAL"));
				direccion.setSeccion(result.getInt("SECCION"));
				direccion.setMunicipio(result.getString("MUNICIPIO"));
			}
			
			result.close();
			
		} catch (Exception e) {
			throw new RuntimeException("Error en la busqueda de la direccion", e);
		}
		return direccion;
	}
	/**Funcion para actualizar a la persona. Primero, se actualiza la direccion, mediante el ID. Luego se actualizan los datos personales.*/
	@Override
	public void update(Persona nueva, Persona antigua) {

		try {

			// The address row is located by the old address values. A row that other people share
			// keeps its values when the address changes: this person gets a new row of its own.
			Integer id_direccion = searchAddress(antigua.getDireccion());
			Direccion direccion = nueva.getDireccion();
			PreparedStatement statement;
			// Example: address 5 is used by three people and the new values match no row.
			// searchAddress returns -99, which is not 5, so a bare row keyed count+1 is inserted,
			// this person is pointed at it, and the update below fills it in. When only one person
			// uses the address, the row is updated in place. If the old values match nothing,
			// id_direccion is -99 and the address update targets key -99.
			if (verificarExistencias(1, id_direccion) > 1 && !searchAddress(direccion).equals(id_direccion)) {
				id_direccion = getCount("DIRECCION") + 1;
				statement = conexion.getConnection().prepareStatement("Insert Into public.\"DIRECCION\"(\"DIRECCION_ID\") Values (?)");
				asignarParametros(statement, id_direccion);
				statement.executeUpdate();
				statement = conexion.getConnection().prepareStatement("Update public.\"PERSONA\" Set \"DIRECCION_ID\" = ? Where \"ID\" = ?");
				asignarParametros(statement, id_direccion, nueva.getNoControl());
				statement.executeUpdate();
			}
						
			// The WHERE key is bound last, after the eight new address values.
			String upd_dir = "Update public.\"DIRECCION\" Set \"CALLE\" = ?, \"NUM_EXT\" = ?, \"NUM_INT\" = ?, \"COLONIA\" = ?, \"ORGANIZACION\" = ?, \"CODIGO_POSTAL\" = ?, \"SECCION\" = ?, \"MUNICIPIO\" = ? Where \"DIRECCION_ID\" = ?";
			statement = conexion.getConnection().prepareStatement(upd_dir);
			asignarParametros(statement, direccion.getCalle(), direccion.getNum_ext(), direccion.getNum_int(), direccion.getColonia(), direccion.getOrganizacion(), direccion.getCodigo_postal(), direccion.getSeccion(), direccion.getMunicipio(), id_direccion);
			statement.executeUpdate();
			
			String upd_per = "Update public.\"PERSONA\" Set \"NOMBRE\" = ?, \"APE_PAT\" = ?, \"APE_MAT\" = ?, \"EDAD\" = ?, \"SEXO\" = ?, \"OCUPACION\" = ?, \"CORREO\" = ?, \"TELEFONO\" = ?, \"FECHA\" = ?, \"CLAVE_ELECTOR\" = ?, \"SIMPATIA\" = ?, \"FECHA_MODIFICACION\" = ? Where \"ID\" = ?";
			statement = conexion.getConnection().prepareStatement(upd_per);
			// The color and the other non-numeric values are sent as text for the server to
			// convert. The modification date becomes today, and the creation date is left as it
			// was.
			asignarParametros(statement, nueva.getNombre(), nueva.getPaterno(), nueva.getMaterno(), nueva.getEdad(), nueva.getSexo(), nueva.getOcupacion(), nueva.getCorreo(), nueva.getTelefono(), nueva.getFecha(), nueva.getClave_elector(), nueva.getColor(), LocalDate.now().toString(), nueva.getNoControl());
			statement.executeUpdate();
			
		} catch (Exception e) {
			
			System.out.println(e.getMessage());
			
			// Nothing is rethrown, and statements that already ran before the failure are not
			// undone here.
			JOptionPane.showMessageDialog(null, "Error al actualizar el registro " + antigua.getNoControl(), "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	/**Funciion para borrar a la persona y verificar si la direccion que tenia asi misma, tiene relacion con otros IDs y evitar eliminar la direccion.*/
	@Override
	public void delete(Persona registro) {

		try {
			
			// The address id comes from the record's address values, not from a stored key.
			Integer id_dir = searchAddress(registro.getDireccion());

			// Counted while the person row still exists, so a linked person counts itself.
			Integer dir_existe = verificarExistencias(1, id_dir);
			// A failed count returns -1, which skips the matching delete below.
			Integer historial = verificarExistencias(2, registro.getNoControl());
			Integer solicitud = verificarExistencias(3, registro.getNoControl());
			
			// Requests and history rows for the person are removed before the person row, so none
			// of them still names the person when that row is deleted.
			if (solicitud >= 1) {
				
				String delete_solicitud = String.format("Delete From public.\"SOLICITUD\" Where \"PERSONA_ID\" = %d", registro.getNoControl());
				PreparedStatement statement = conexion.getConnection().prepareStatement(delete_solicitud);
				statement.executeUpdate();
			}
			
			if (historial >= 1) {
				
				String delete_historial = String.format("Delete From public.\"HISTORIAL\" Where \"PERSONA_ID\" = %d", registro.getNoControl());
				PreparedStatement statement = conexion.getConnection().prepareStatement(delete_historial);
				statement.executeUpdate();
			}
			
			String delete = String.format("Delete From public.\"PERSONA\" Where \"ID\" = %d", registro.getNoControl());
			PreparedStatement statement = conexion.getConnection().prepareStatement(delete);
			statement.executeUpdate();
			
			// The address row is deleted only when the count taken before the person was removed
			// found no linked person.
			if (dir_existe < 1) {
				
				delete = String.format("Delete From public.\"DIRECCION\" Where \"DIRECCION_ID\" = %d", id_dir);
				statement = conexion.getConnection().prepareStatement(delete);
				statement.executeUpdate();
			}
			
		} catch (Exception e) {
			
			System.out.println(e.getMessage());
			
			JOptionPane.showMessageDialog(null, "Error al eliminar al usuario.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	/**Funcion para recuperar a todos los usuarios registrados por un solo usuario mediante su ID. Si ID=0, se recuperan todos los registros.*/
	@Override
	public ArrayList<Persona> getAll(Integer id) {
		
		ArrayList<Persona> personas = null;
		
		try {
			
			String select;
			
			// 0 selects every person; any other value keeps only the rows with that USUARIO_ID.
			if (id == 0) {
				
				select = String.format("Select * From public.\"PERSONA\"", id);
			}else {
				
				select = String.format("Select * From public.\"PERSONA\" Where \"USUARIO_ID\" = %d", id);
			}
			
			PreparedStatement statement = conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
			
			personas = new ArrayList<>();
			
			// Each row is reloaded through searchByID, which runs its own person, address and
			// request queries, so n people cost 3n+1 queries.
			while (result.next()) {
				
				Integer id_pers = result.getInt("ID");
				Persona persona = searchByID(id_pers);
				personas.add(persona);
			}
			
			result.close();
		} catch (Exception e) {
			
			// A failure before the list exists returns null; a later failure returns the people
			// read so far.
			JOptionPane.showMessageDialog(null, "Error al recuperar los usuarios registrados.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
		
		
		return personas;
	}

	@Override
	public Integer getCount(String tabla) {
		
		Integer registros = -1;
		
		try {
			
			// The table name is placed inside quotes exactly as given, so it must match the
			// table's case, for example DIRECCION.
			String select = String.format("Select Count(*) from public.\"%s\"", tabla);
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
			
			while(result.next()) {
				
				registros = result.getInt(1);
			}
			
			result.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Hubo un error al contabilizar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			// Returning from finally yields -1 whenever the count could not be read, after the
			// dialog is shown.
			return registros;
		}
	}
	/**Funcion para definir las diferentes opciones de verificacion de existencias. Es utilizado en la funcion delete().*/
	public Integer verificarExistencias(Integer opcion, Integer id) {
		
		Integer registros = -1;
		
		try {
			
			String select = "";
			// Option 1 counts the people at an address, 2 the history rows of a person and 3 the
			// requests of a person. Any other value counts the addresses in section id.
			switch(opcion) {
			
			case 1:
				select = String.format("Select Count(*) From public.\"PERSONA\" Where \"DIRECCION_ID\" = %d", id);
				break;
				
			case 2:
				select = String.format("Select Count(*) From public.\"HISTORIAL\" Where \"PERSONA_ID\" = %d", id);
				break;
				
			case 3:
				select = String.format("Select Count(*) From public.\"SOLICITUD\" Where \"PERSONA_ID\" = %d", id);
				break;
				
			default:
				select = String.format("Select Count(*) From public.\"DIRECCION\" Where \"SECCION\" = %d", id);
				break;
			}
			
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
			
			while(result.next()) {
				
				registros = result.getInt(1);
			}
			
			result.close();
		} catch (Exception e) {
			JOptionPane.showMessageDialog(null, "Hubo un error al contabilizar los registros.", "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			// update tests the result with >1, and delete with >=1 or <1, so a -1 result behaves
			// like zero rows.
			return registros;
		}
	}
	/**Funcion para obtener el nivel de simpatia de una persona a partir de su color.*/
	private Simpatia obtenerSimpatia(String color) {
		
		// An unknown or null value falls back to BLANCO.
		if (color == null) {
			return Simpatia.BLANCO;
		}
		// Matching is exact and case-sensitive, so "verde" maps to BLANCO.
		switch (color) {
		
		case "BLANCO":
			return Simpatia.BLANCO;
			
		case "NARANJA":
			return Simpatia.NARANJA;
			
		case "VERDE":
			return Simpatia.VERDE;
			
		case "AMARILLO":
			return Simpatia.AMARILLO;
			
		case "ROJO":
			return Simpatia.ROJO;
					
		default:
			return Simpatia.BLANCO;
		}
	}

}
