package dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import model.Solicitud;

/**
 * Data access for SOLICITUD rows, each tied to a user and a person.
 */
public class SolicitudDAOImpl implements DAOSolicitud<Solicitud>{

	private final Conexion conexion;
	
	public SolicitudDAOImpl() {
		this.conexion = Conexion.getInstance();
	}
	/**Funcion para insertar una nueva solicitud. Si el folio es -, se omite el folio en la insercion.
	 *  Sino, se tomara el folio ingresado.*/
	@Override
	public void insertar(Solicitud registro, Integer id, Integer pers_id) {
		
		try {
			
			PreparedStatement statement;
			
			// A folio of "-" means none was given. The column is then left out, so the table's
			// default fills it.
			if (registro.getFolio().equals("-")) {
				
				statement = this.conexion.getConnection().prepareStatement("Insert Into public.\"SOLICITUD\"(\"USUARIO_ID\", \"PERSONA_ID\", \"FECHA_INICIO\", \"FECHA_FINAL\", \"SEGUIMIENTO\", \"ESTADO\", \"PROGRAMA_SEGUIMIENTO\", \"PROGRAMA\") Values(?, ?, ?, ?, ?, ?, ?, ?)");
				asignarParametros(statement, id, pers_id, registro.getFecha_inicio(), registro.getFecha_final(), registro.getAsunto(), registro.getEstado(), registro.getProg_seguimiento(), registro.getPrograma());
			}else {
				
				// Without a column list, the nine values must follow the table's column order with
				// FOLIO first.
				statement = this.conexion.getConnection().prepareStatement("Insert Into public.\"SOLICITUD\" Values(?, ?, ?, ?, ?, ?, ?, ?, ?);");
				asignarParametros(statement, registro.getFolio(), id, pers_id, registro.getFecha_inicio(), registro.getFecha_final(), registro.getAsunto(), registro.getEstado(), registro.getProg_seguimiento(), registro.getPrograma());
			}
			
			statement.executeUpdate();
			
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(null, "Error al crear la solicitud.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	/**Devuelve una solicitud vacia.*/
	@Override
	public Solicitud searchByID(Integer id, Integer pers_id) {
		
		Solicitud solicitud = new Solicitud();
		
		return solicitud;		
	}
	/**Funcion para buscar la solicitud de una persona mediante su ID.*/
	public Solicitud searchByFolio(Integer pers_id) {

		Solicitud solicitud = new Solicitud();
		
		try {
			
			String select = String.format("Select * From public.\"SOLICITUD\" Where \"PERSONA_ID\" = %d", pers_id);
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
			
			while(result.next()) {
				
				solicitud.setFecha_inicio(result.getString("FECHA_INICIO"));
				solicitud.setFecha_final(result.getString("FECHA_FINAL"));
				solicitud.setAsunto(result.getString("SEGUIMIENTO"));
				solicitud.setEstado(result.getString("ESTADO"));
				solicitud.setProg_seguimiento(result.getString("PROGRAMA_SEGUIMIENTO"));
				solicitud.setPrograma(result.getString("PROGRAMA"));
				// An empty FOLIO reads as "-", so every field comes from the same row.
				if (result.getString("FOLIO") == null || result.getString("FOLIO").isEmpty()) {
					
					solicitud.setFolio("-");
				}else {
					solicitud.setFolio(result.getString("FOLIO"));
				}
			}
			result.close();
			
		} catch (SQLException e) {
			System.out.println(e.getMessage());
			
			JOptionPane.showMessageDialog(null, "Error en la busqueda por folio.", "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			return solicitud;
		}
	}
	/**Funcion para actualizar la solicitud. En el interior aun existe la condicion para verificar si el folio es - o no */
	@Override
	public void update(Solicitud nueva, Solicitud antigua, Integer pers_id) {
		
		try {

			PreparedStatement statement;
			
			// A new folio of "-" updates by person only and leaves FOLIO untouched; an unchanged
			// folio updates that request, and a changed one is written by person.
			if (nueva.getFolio().equals("-")) {
				
				statement = this.conexion.getConnection().prepareStatement("Update public.\"SOLICITUD\" Set \"FECHA_INICIO\" = ?, \"FECHA_FINAL\" = ?, \"SEGUIMIENTO\" = ?, \"ESTADO\" = ?, \"PROGRAMA_SEGUIMIENTO\" = ?, \"PROGRAMA\" = ? Where \"PERSONA_ID\" = ?");
				asignarParametros(statement, nueva.getFecha_inicio(), nueva.getFecha_final(), nueva.getAsunto(), nueva.getEstado(), nueva.getProg_seguimiento(), nueva.getPrograma(), pers_id);
			}else if (!antigua.getFolio().equals("-") && nueva.getFolio().equals(antigua.getFolio())){
				statement = this.conexion.getConnection().prepareStatement("Update public.\"SOLICITUD\" Set \"FECHA_INICIO\" = ?, \"FECHA_FINAL\" = ?, \"SEGUIMIENTO\" = ?, \"ESTADO\" = ?, \"PROGRAMA_SEGUIMIENTO\" = ?, \"PROGRAMA\" = ? Where \"FOLIO\" = ? AND \"PERSONA_ID\" = ?");
				asignarParametros(statement, nueva.getFecha_inicio(), nueva.getFecha_final(), nueva.getAsunto(), nueva.getEstado(), nueva.getProg_seguimiento(), nueva.getPrograma(), antigua.getFolio(), pers_id);
			}else {
				
				statement = this.conexion.getConnection().prepareStatement("Update public.\"SOLICITUD\" Set \"FECHA_INICIO\" = ?, \"FECHA_FINAL\" = ?, \"SEGUIMIENTO\" = ?, \"ESTADO\" = ?, \"PROGRAMA_SEGUIMIENTO\" = ?, \"PROGRAMA\" = ?, \"FOLIO\" = ? Where \"PERSONA_ID\" = ?");
				asignarParametros(statement, nueva.getFecha_inicio(), nueva.getFecha_final(), nueva.getAsunto(), nueva.getEstado(), nueva.getProg_seguimiento(), nueva.getPrograma(), nueva.getFolio(), pers_id);
			}

			statement.executeUpdate();
			
		} catch (Exception e) {
			
			System.out.println(e.getMessage());
			JOptionPane.showMessageDialog(null, "Error al actualizar la informacion.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	/**Funcion para borrar una solicitud mediante el folio y el ID de la persona*/
	@Override
	public void delete(Solicitud registro, Integer pers_id) {
		
		try {
			
			// Only the row with this exact folio and person is removed.
			String delete = "Delete From public.\"SOLICITUD\" Where \"FOLIO\" = ? AND \"PERSONA_ID\" = ?";
			PreparedStatement statement = this.conexion.getConnection().prepareStatement(delete);
			asignarParametros(statement, registro.getFolio(), pers_id);
			statement.executeUpdate();
			
		} catch (Exception e) {
			
			JOptionPane.showMessageDialog(null, "Error al eliminar la solicitud.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
	}
	/**Funcion para recuperar todas las solicitudes, como primera instancia verifica si se necesita todas o pocas*/
	@Override
	public ArrayList<Solicitud> getAll(Integer id, Integer pers_id) {
		
		ArrayList<Solicitud> solicitudes = null;
		
		try {
			
			String select;
			
			if (id == 0) {
				
				select = String.format("Select * From public.\"SOLICITUD\"", id);
			}else {
				
				select = String.format("Select * From public.\"SOLICITUD\" Where \"USUARIO_ID\" = %d", id);
			}
			
			PreparedStatement statement = conexion.getConnection().prepareStatement(select);
			ResultSet result = statement.executeQuery();
			
			solicitudes = new ArrayList<>();
			
			while (result.next()) {
				
				// FOLIO is read as an int.
				Integer id_soli = result.getInt("FOLIO");
				Solicitud solicitud = searchByID(id_soli, pers_id);
				solicitudes.add(solicitud);
			}
			
			result.close();
		} catch (Exception e) {
			
			JOptionPane.showMessageDialog(null, "Error al recuperar las solicitudes registradas.", "Intentelo de nuevo", JOptionPane.ERROR_MESSAGE);
		}
		
		
		return solicitudes;
	}
	/**Asigna los valores a los parametros de la sentencia en el orden recibido; PersonaDAOImpl tambien la usa.*/
	static void asignarParametros(PreparedStatement statement, Object... valores) throws SQLException {
		for (int i = 0; i < valores.length; i++) {
			Object valor = valores[i];
			// Numbers keep their Java type. Every other value is sent as text with Types.OTHER so
			// the server converts it to the column's type. A null is sent as SQL NULL.
			if (valor instanceof Number) {
				statement.setObject(i + 1, valor);
			} else {
				statement.setObject(i + 1, valor == null ? null : String.valueOf(valor), Types.OTHER);
			}
		}
	}
	/**Funcion para contabilizar los registros de una tabla*/
	@Override
	public Integer getCount(String tabla) {

		Integer registros = -1;
		
		try {
			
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
			return registros;
		}
	}	

}
