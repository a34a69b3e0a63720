package ca.gc.dfo.wds;

/**
 * Exception levée lorsque les bornes spatiales sont invalides.
 * 
 */
public class BoundarySpatialException extends Exception
{
        // Constructeur recevant le message d'erreur
        public BoundarySpatialException(String message)
        {
                super(message);
        }
}
