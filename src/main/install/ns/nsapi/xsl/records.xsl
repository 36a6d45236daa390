<?xml version="1.0"?>
<!-- Any reply as <Records>: the user ticket of a login, the Status of a change, and the records
     listed, read or changed. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:jxml="http://www.jareva.com/jxml">
  <xsl:import href="common.xsl"/>

  <xsl:template match="jxml:response">
    <Records><xsl:apply-templates select="*" mode="copy"/></Records>
  </xsl:template>
</xsl:stylesheet>
