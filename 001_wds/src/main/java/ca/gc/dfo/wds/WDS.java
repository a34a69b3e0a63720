/*
 * Checks the raw parameters of a data search and then hands the request to the subclass, which
 * supplies the service's description, the bounds of its data and the query itself. The public
 * search first needs dataName to equal the name of an entry from getDataInfo. It then builds the
 * spatial, depth and date boxes and checks start, sizeMax, the metadata selection string and the
 * order word, in that order, before calling the protected search. The selection string holds
 * key=value pairs separated by "::": validerSelection checks its shape with a state machine, and
 * obtenirSelection splits it through extraireSelection, keeping only keys that getMetadataInfo
 * names. A failed check writes its message into the error status set on the first ResultSet, and
 * that ResultSet is returned.
 */
package ca.gc.dfo.wds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Classe abstraite devant être implémenté afin de créer un nouveau Web Data Service (WDS).
 * 
 */
public abstract class WDS
{
        // Function permettant d'obtenir la version du WDS
        public abstract String getVersion();
        
        // Function permettant d'obtenir le nom du WDS
        public abstract String getName();
        
        // Function permettant d'obtenir une chaine informative relatif au WDS
        public abstract String getInfo();
        
        // Function permettant d'obtenir un status indiquant l'état dans lequel se trouve le WDS
        public abstract Status getStatus();
                
        // Function permettant d'obtenir les bornes spatiales englobant les données du WDS
        public abstract BoundarySpatial getBoundarySpatial();
        
        // Function permettant d'obtenir les bornes de profondeurs englobant les données du WDS
        public abstract BoundaryDepth getBoundaryDepth();

        // Function permettant d'obtenir les bornes temporelles englobant les données du WDS
        public abstract BoundaryDate getBoundaryDate();        
        
        // Function permettant d'obtenir les informations sur les metadonnees définies pour le WDS
        public abstract Metadata[] getMetadataInfo();

        // Function permettant d'obtenir le set de metadonnees lié au WDS
        public abstract Metadata[] getMetadata();

        // Function permettant d'obtenir des informations sur les séries de données accessible via le WDS
        public abstract Metadata[] getDataInfo();
        
        // Function permettant d'effectuer une recherche des données sur le WDS
        public ResultSet search(
			final String dataName, 
			final double latitudeMin, 
			final double latitudeMax, 
			final double longitudeMin, 
			final double longitudeMax,
			final double depthMin,
			final double depthMax,
			final String dateMin,
			final String dateMax,
			final int start,
			final int sizeMax,
			final boolean metadata,
			String metadataSelection,
			String order)
        {
                // Variable contenant le résultat de l'exécution
                ResultSet resultSet = new ResultSet();
                // The status starts as an error so that the name loop below can use equalsError as
                // its condition to continue; each later check writes its message into this same
                // object.
                Status status = Status.createStatusError("");
                resultSet.setStatus(status);
                
                // Assurer la validité de la dataname...
                Metadata[] metadataTmp = getDataInfo();
                // The loop stops at the first entry whose name equals dataName exactly, case
                // included; with no match, or an empty array, the status stays an error and the
                // request fails as an unavailable name.
                for (int i=0; i<metadataTmp.length && status.equalsError(); i++)
                {
                        if (metadataTmp[i].getName().equals(dataName))
                                status.assignStatusOK("");
                }

                if (status.equalsOk())
                {
                        try
                        {
                                // Valider les boites spatiales, de profondeurs et temporelles...
                                BoundarySpatial boundarySpatial = new BoundarySpatial(new RealBoundary(latitudeMin, latitudeMax), new RealBoundary(longitudeMin, longitudeMax));
                                // Each of these constructors may throw one of the exceptions
                                // caught below, so bad bounds or dates end the request before
                                // start or sizeMax are checked.
                                BoundaryDepth boundaryDepth = new BoundaryDepth(depthMin, depthMax);
                                BoundaryDate boundaryDate = new BoundaryDate(dateMin, dateMax);

                                // Valider le start...
                                if (start > 0)
                                { 
                                        // Valider le size max...
                                        if (sizeMax > 0)
                                        { 
                                                // Valider la sélection des statistiques à combiner aux requêtes...
                                                if (validerSelection(metadataSelection))
                                                { 
                                                        // Valider l'ordre de comptage...
                                                        order = order.toLowerCase();
                                                        // The order is compared after lowercasing, so "ASC"
                                                        // or "Desc" pass; the protected search gets true for
                                                        // ascending and false for descending, and its
                                                        // ResultSet replaces the one made above.
                                                        if (order.equals("asc") || order.equals("desc"))
                                                                resultSet = search(dataName, boundarySpatial, boundaryDepth, boundaryDate, start, sizeMax, metadata, obtenirSelection(metadataSelection), order.equals("asc"));
                                                        else
                                                                status.assignStatusERROR("Invalid order !");
                                                }
                                                else
                                                        status.assignStatusERROR("Invalid metadata selection !");
                                        }
                                        else
                                                status.assignStatusERROR("Invalid size max !");
                                }
                                else
                                        status.assignStatusERROR("Invalid start !");
                        }
                        catch (RealBoundaryException err)
                        {
                                // Every catch block only copies the exception's message into the
                                // error status, so the caller sees that message as the reason.
                                status.assignStatusERROR(err.getMessage());
                        }
                        catch (BoundarySpatialException err)
                        {
                                status.assignStatusERROR(err.getMessage());
                        }
                        catch (BoundaryDepthException err)
                        {
                                status.assignStatusERROR(err.getMessage());
                        }
                        catch (DateException err)
                        {
                                status.assignStatusERROR(err.getMessage());
                        }
                        catch (BoundaryDateException err)
                        {
                                status.assignStatusERROR(err.getMessage());
                        }
                }
                else
                        status.assignStatusERROR("Data name unavailable !");
                
                // After any failure this is still the ResultSet made at the start; on success it
                // is whatever the protected search returned.
                return resultSet;
        }

        // Fonction permettant de savoir si la sélection spécifiée est valide
	private static boolean validerSelection(String selection) 
	{
		boolean valide = false;
		// States: 0 is the start, 1 is one ':' where a key may begin, 2 is inside a key, 3 is
		// rejection, 4 comes just after '=', 5 is inside a value, 6 is one ':' after a value, and
		// 7 is "::" after a value, so a new pair begins.
		byte etat = 0;

		// No case leaves state 3, so the loop stops as soon as it is reached.
		for (int i = 0; etat != 3 && i < selection.length(); i++) 
		{
			final char carac = selection.charAt(i);
			switch (etat) 
			{
                                case 0 : 

                                        if (carac==':')
                                                etat = 1;
                                        else
                                                etat = 2;
                                        break;
                                case 1 : 

                                        // A second ':' where a key should begin rejects, so
                                        // "::a=b" goes 0, 1, 3 and fails.
                                        if (carac==':')
                                                etat = 3;
                                        else
                                                etat = 2;
                                        break;
                                case 2 :

                                        // Only the first '=' ends the key, and a later '=' stays
                                        // in the value in state 5; a single ':' inside a key goes
                                        // to state 1, so "x:y=1" is accepted.
                                        if (carac=='=')
                                                etat = 4;
                                        else if (carac==':')
                                                etat = 1;
                                        else
                                                etat = 2;
                                        break;
                                case 4 : 

                                        // A value may begin with ':', so "a=:" ends in state 6 and
                                        // is accepted.
                                        if (carac==':')
                                                etat = 6;
                                        else
                                                etat = 5;
                                        break;
                                case 5 : 

                                        if (carac==':')
                                                etat = 6;
                                        else
                                                etat = 5;
                                        break;
                                case 6 : 

                                        // A single ':' followed by any other character stays in
                                        // the value, so "a=1:2" ends in state 5; only "::" starts
                                        // a new pair.
                                        if (carac==':')
                                                etat = 7;
                                        else
                                                etat = 5;
                                        break;
                                case 7 : 

                                        // A third ':' after a value rejects, as in "a=1:::b=2".
                                        if (carac==':')
                                                etat = 3;
                                        else
                                                etat = 2;
                                        break;
			
                        }

                }
                // Three endings are accepted: the empty string (0), a value (5), or a value plus
                // one trailing ':' (6). "a=" ends in 4 and "a=1::" in 7, so both fail. Trace of
                // "a=1::b=2": 0, 2, 4, 5, 6, 7, 2, 4, 5, which is valid.
                valide = (etat == 0 || etat == 5 || etat == 6);

                return valide;
        }

        // Fonction permettant d'obtenir l'ensemble des selections à retourner après avoir effectuée une requête
        private Metadata[] obtenirSelection(String selection)
        {
                ArrayList liste = new ArrayList();

                // An empty selection skips the lookup and yields an empty array, not null.
                if (selection.length() > 0)
                { 
                        // Only this map's keys are read; the stored values, the whole array, are
                        // never used.
                        HashMap MDService = new HashMap();
                        Metadata[] elements = getMetadataInfo();
                        for (int i=0; i<elements.length; i++)
                                MDService.put(elements[i].getName(), elements);

                        HashMap selections = extraireSelection(selection);
                        Iterator iterator = selections.keySet().iterator();
                        // Names that getMetadataInfo does not define are dropped without an error,
                        // and the array follows HashMap iteration order, not the order of the
                        // selection string.
                        while (iterator.hasNext())
                        {
                                String nom = (String)iterator.next();
                                if (MDService.containsKey(nom))
                                        liste.add(new Metadata(nom, (String)selections.get(nom)));
                        }
                }
                // The array is sized from the list, so it holds exactly the kept pairs.
                Metadata[] metadonnees = new Metadata[liste.size()];
                liste.toArray(metadonnees);

                return metadonnees;
        }
        
        // Fonction permettant de transformer une selection en une collection de metadonnees
	private static HashMap extraireSelection(String string) 
	{ 
		// A key that appears twice keeps only its last value, because put overwrites.
		HashMap selections = new HashMap();
		
		// States: 0 reads a key, 1 reads a value, and 2 holds one ':' after value text, which is
		// either the start of "::" or a literal colon.
		byte etat = 0;
		StringBuffer cle = new StringBuffer();
		StringBuffer valeur = new StringBuffer();

		for (int i=0; i<string.length(); i++) 
		{ 
			final char carac = string.charAt(i);
                        switch (etat)
                        {
				case 0 : 

                                        // The first '=' ends the key; a ':' before it is kept in
                                        // the key.
                                        if (carac=='=')
                                                etat = 1;
                                        else
                                                cle.append(carac);
                                        break;
				case 1 : 

                                        // In this state a '=' is added to the value as is.
                                        if (carac==':')
                                                etat = 2;
                                        else
                                                valeur.append(carac);
                                        break;
				case 2 : 
                                        // A second ':' stores the pair and clears both buffers for
                                        // the next key; otherwise the held ':' and this character
                                        // go back into the value, so "a=1:2" gives the value
                                        // "1:2".
                                        if (carac==':')
                                        { 
                                                selections.put(cle.toString(), valeur.toString());
                                                cle.delete(0, cle.length());
                                                valeur.delete(0, valeur.length());
                                                etat = 0;
                                        }
                                        else 
                                        { 
                                                valeur.append(':');
                                                valeur.append(carac);
                                                etat = 1;
                                        }
                                        break;
			}
		}
		// A lone trailing ':' was held back in state 2, so it is restored here: "a=1:" gives the
		// value "1:".
		if (etat==2)
		  valeur.append(':');
		
		// The last pair has no "::" after it, so it is stored here without a condition; "a=1::b=2"
		// gives the map {a=1, b=2}.
		selections.put(cle.toString(), valeur.toString());
		
		return selections;
        }
       
        // Function permettant d'effectuer une recherche des données sur le WDS
        protected abstract ResultSet search(
			final String dataName, 
			final BoundarySpatial boundarySpatial,
			final BoundaryDepth boundaryDepth,
			final BoundaryDate boundaryDate,
			final int start,
			final int sizeMax,
			final boolean metadata,
			final Metadata[] metadataSelection,
			final boolean order);
}
